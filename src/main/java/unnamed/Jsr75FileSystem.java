package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import multime.MultiME;
import multime.io.FakeConnector;

/**
 * FileSystem over JSR-75 FileConnection. Paths are relative to "file:///", folders end in "/".
 */
public class Jsr75FileSystem implements FileSystem {

    private String currentPath = "";
    private Hashtable open = new Hashtable();
    private int lastHandle = 0;

    static {
        MultiME.classLoaded("hx");
    }

    private static FileConnection connect(String path) throws IOException {
        return (FileConnection) FakeConnector.open("file:///" + path);
    }

    private static String dir(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    /** the roots */
    public String[] listRoots() {
        Vector v = new Vector();
        Enumeration e = FileSystemRegistry.listRoots();
        while (e.hasMoreElements()) {
            v.addElement(e.nextElement());
        }
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }

    /** entries of the current folder: the roots at the top, else ".." and the folder's entries */
    public String[] listDirectory() {
        if (currentPath == "") {
            return listRoots();
        }
        Vector v = new Vector();
        v.addElement("..");
        try {
            FileConnection fc = connect(currentPath);
            Enumeration e = fc.list("*", true);
            while (e.hasMoreElements()) {
                v.addElement(e.nextElement());
            }
            fc.close();
        } catch (Exception ex) {
            MultiME.out.println(ex.toString());
        }
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void changeDirectory(String name) {
        if (name.equals("..")) {
            int i = currentPath.lastIndexOf('/', currentPath.length() - 2);
            currentPath = i < 0 ? "" : currentPath.substring(0, i + 1);
        } else {
            currentPath = currentPath + dir(name);
        }
    }

    public boolean isDirectory(String path) {
        try {
            FileConnection fc = connect(path);
            boolean b = fc.isDirectory();
            fc.close();
            return b;
        } catch (Exception e) {
            return false;
        }
    }

    /** whether the file exists */
    public boolean exists(String path) {
        try {
            FileConnection fc = connect(path);
            boolean b = fc.exists();
            fc.close();
            return b;
        } catch (Exception e) {
            return false;
        }
    }

    /** whether the file is hidden */
    public boolean isHidden(String path) {
        try {
            FileConnection fc = connect(path);
            boolean b = fc.isHidden();
            fc.close();
            return b;
        } catch (Exception e) {
            return false;
        }
    }

    /** whether the file is read-only */
    public boolean isReadOnly(String path) {
        try {
            FileConnection fc = connect(path);
            boolean b = fc.exists() && !fc.canWrite();
            fc.close();
            return b;
        } catch (Exception e) {
            return false;
        }
    }

    /** sets read-only */
    public void setReadOnly(String path, boolean readOnly) {
        try {
            FileConnection fc = connect(path);
            fc.setWritable(!readOnly);
            fc.close();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    /** sets hidden */
    public void setHidden(String path, boolean hidden) {
        try {
            FileConnection fc = connect(path);
            fc.setHidden(hidden);
            fc.close();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    /** makes a folder if it does not exist */
    public void makeDirectory(String path) {
        try {
            FileConnection fc = connect(dir(path));
            if (!fc.exists()) {
                fc.mkdir();
            }
            fc.close();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    /** renames in place */
    public void renameFile(String path, String newName) {
        try {
            FileConnection fc = connect(path);
            fc.rename(newName);
            fc.close();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    /** moves (paste after cut) */
    public void moveFile(String path, String newpath) {
        if (copyFile(path, newpath)) {
            delete(path);
        }
    }

    /** copies (paste after copy); true on success */
    public boolean copyFile(String path, String newpath) {
        if (path.equals(newpath)) {
            return false;
        }
        try {
            FileConnection src = connect(path);
            if (src.isDirectory()) {
                src.close();
                makeDirectory(newpath);
                String[] names = list(path);
                for (int i = 0; i < names.length; i++) {
                    copyFile(dir(path) + names[i], dir(newpath) + names[i]);
                }
                return true;
            }
            FileConnection dst = connect(newpath);
            if (!dst.exists()) {
                dst.create();
            } else {
                dst.truncate(0);
            }
            InputStream in = src.openInputStream();
            OutputStream out = dst.openOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            in.close();
            out.close();
            src.close();
            dst.close();
            return true;
        } catch (Exception e) {
            MultiME.out.println(e.toString());
            return false;
        }
    }

    private String[] list(String path) throws IOException {
        FileConnection fc = connect(dir(path));
        Vector v = new Vector();
        Enumeration e = fc.list("*", true);
        while (e.hasMoreElements()) {
            v.addElement(e.nextElement());
        }
        fc.close();
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }

    private void delete(String path) {
        try {
            if (isDirectory(path)) {
                String[] names = list(path);
                for (int i = 0; i < names.length; i++) {
                    delete(dir(path) + names[i]);
                }
            }
            FileConnection fc = connect(path);
            fc.delete();
            fc.close();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    public void deleteFile(String path) {
        delete(path);
    }

    public long getFileSize(String path) {
        try {
            FileConnection fc = connect(path);
            long l = fc.exists() ? (fc.isDirectory() ? fc.directorySize(false) : fc.fileSize()) : 0;
            fc.close();
            return l;
        } catch (Exception e) {
            return 0;
        }
    }

    public long lastModified(String path) {
        try {
            FileConnection fc = connect(path);
            long l = fc.lastModified();
            fc.close();
            return l;
        } catch (Exception e) {
            return 0;
        }
    }

    public long getFreeSpace(String path) {
        try {
            FileConnection fc = connect(path);
            long l = fc.availableSize();
            fc.close();
            return l;
        } catch (Exception e) {
            return 0;
        }
    }

    /** empties the file, or creates it */
    public void prepare(String path) {
        try {
            FileConnection fc = connect(path);
            if (fc.exists()) {
                fc.truncate(0);
            } else {
                fc.create();
            }
            fc.close();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    /** opens the file (created if missing); returns its handle */
    public int openFile(String path) {
        try {
            FileConnection fc = (FileConnection) FakeConnector.open("file:///" + path, Connector.READ_WRITE);
            if (!fc.exists()) {
                fc.create();
            }
            lastHandle++;
            open.put(new Integer(lastHandle), new Object[] {fc, null, null});
            return lastHandle;
        } catch (Exception e) {
            MultiME.out.println(e.toString());
            return 0;
        }
    }

    /** the size of the open file */
    public int getOpenFileSize(int openhandle) throws IOException {
        return (int) ((FileConnection) handle(openhandle)[0]).fileSize();
    }

    /** closes the open file */
    public int closeFile(int openhandle) throws IOException {
        Object[] h = (Object[]) open.remove(new Integer(openhandle));
        if (h != null) {
            if (h[1] != null) ((InputStream) h[1]).close();
            if (h[2] != null) ((OutputStream) h[2]).close();
            ((FileConnection) h[0]).close();
        }
        return 0;
    }

    private Object[] handle(int openhandle) throws IOException {
        Object[] h = (Object[]) open.get(new Integer(openhandle));
        if (h == null) {
            throw new IOException("bad handle " + openhandle);
        }
        return h;
    }

    public int readBytes(int openhandle, byte[] buffer, int offset, int length) throws IOException {
        Object[] h = handle(openhandle);
        if (h[1] == null) {
            h[1] = ((FileConnection) h[0]).openInputStream();
        }
        int total = 0;
        while (total < length) {
            int n = ((InputStream) h[1]).read(buffer, offset + total, length - total);
            if (n <= 0) break;
            total += n;
        }
        return total;
    }

    public void writeBytes(int openhandle, byte[] buffer, int offset, int length) throws IOException {
        Object[] h = handle(openhandle);
        if (h[2] == null) {
            h[2] = ((FileConnection) h[0]).openOutputStream();
        }
        ((OutputStream) h[2]).write(buffer, offset, length);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hx");
    }

    public static void staticSuperCleaningRoutine() {}
}
