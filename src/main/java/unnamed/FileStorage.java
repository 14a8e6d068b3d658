package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;

import multime.MultiME;

/**
 * One file or folder of the phone, by its path ("/e/dir/name"), over FileConnections.
 */
public final class FileStorage {
    public Connection con;

    static {
        MultiME.classLoaded("FileStorage");
    }

    public void open(String path) throws IOException {
        con = FileConnections.openConnection("file://" + path);
    }

    public void open(String path, int mode) throws IOException {
        con = FileConnections.openConnection("file://" + path, mode);
    }

    public boolean exists() {
        return FileConnections.exists(con);
    }

    public boolean isDirectory() {
        return FileConnections.isDirectory(con);
    }

    public long size() throws IOException {
        return FileConnections.getFileSize(con);
    }

    public void delete() throws IOException {
        FileConnections.deleteFile(con);
    }

    public void create() throws IOException {
        FileConnections.createFile(con);
    }

    public void close() {
        if (con != null) {
            FileConnections.closeConnection(con);
        }
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return FileConnections.openDataOutput(con);
    }

    public DataInputStream openDataInputStream() throws IOException {
        return FileConnections.openDataInput(con);
    }

    // the entries of the folder, each after dir; folders end in "/"
    public String[] list(String dir, boolean hidden) throws IOException {
        return FileConnections.listEntries(con, dir, hidden);
    }

    public static String[] listRoots() {
        String[] roots = FileConnections.listRootNames();
        for (int i = 0; i < roots.length; i++) {
            if (!roots[i].startsWith("/")) {
                roots[i] = "/" + roots[i];
            }
        }
        return roots;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("FileStorage");
    }

    public static void staticSuperCleaningRoutine() {}
}
