/*
 * Exposes JSR 75 file operations through the generic Connection type: each helper casts its
 * argument to FileConnection, so any other connection type fails with ClassCastException.
 * Connections come from FakeConnector, stay owned by the caller, and are released with
 * closeConnection. The listing helpers drain an Enumeration into a String array, putting a prefix
 * before each name. deleteRecursively walks a tree depth-first, deleting files before their
 * directory, reporting each path to a TextBuffer or the status screen, and stopping between
 * entries once a shared cancel flag is set.
 */
package unnamed;

import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connection;

import multime.MultiME;
import multime.io.FakeConnector;

/**
 * Static helpers on top of the FileConnection API (JSR 75).
 */
public final class FileConnections {
    static {
        MultiME.classLoaded("ar");
    }

    public static Connection openConnection(final String url) throws IOException {
        return FakeConnector.open(url);
    }

    /**
     * The mode value is handed to FakeConnector unchanged.
     */
    public static Connection openConnection(final String url, final int mode) throws IOException {
        return FakeConnector.open(url, mode);
    }

    public static void closeConnection(final Connection con) {
        // An IOException on close is swallowed, so callers cannot tell whether the close
        // succeeded.
        try {
            ((FileConnection)con).close();
        } catch (final IOException e) {}
    }

    public static long getFileSize(final Connection con) throws IOException {
        return ((FileConnection)con).fileSize();
    }

    public static DataInputStream openDataInput(final Connection con) throws IOException {
        return ((FileConnection)con).openDataInputStream();
    }

    public static DataOutputStream openDataOutput(final Connection con) throws IOException {
        return ((FileConnection)con).openDataOutputStream();
    }

    /**
     * An empty prefix leaves each root name as the registry reports it.
     */
    public static String[] listRootNames() {
        final Enumeration files = FileSystemRegistry.listRoots();
        return toPrefixedNames(files, "");
    }

    public static String[] listEntries(final Connection con, final String prefix, final boolean show_hidden) throws IOException {
        // The "*" filter matches every entry, and show_hidden decides whether hidden ones are
        // returned. The prefix is joined by plain concatenation, so prefix "dir/" and entry
        // "a.txt" give "dir/a.txt".
        final Enumeration files = ((FileConnection)con).list("*", show_hidden);
        return toPrefixedNames(files, prefix);
    }

    public static boolean exists(final Connection con) {
        return ((FileConnection)con).exists();
    }

    /**
     * The Enumeration's length is unknown in advance, so names are first collected into a Vector
     * and then copied into an array of exact size. An empty enumeration yields a zero-length
     * array.
     */
    private static String[] toPrefixedNames(final Enumeration files, final String prefix) {
        final Vector names = new Vector();

        while(files.hasMoreElements()) {
            names.addElement(files.nextElement());
        }

        final String[] prefixed = new String[names.size()];
        for(int i = 0; i < names.size(); i++) {
            prefixed[i] = prefix + names.elementAt(i);
        }

        return prefixed;
    }

    public static boolean isDirectory(final Connection con) {
        return ((FileConnection)con).isDirectory();
    }

    /**
     * Any exception from the query becomes false, so false means either "not readable" or "could
     * not be checked".
     */
    public static boolean canRead(final Connection con) {
        try {
            return ((FileConnection)con).canRead();
        } catch (final Exception e) {
            return false;
        }
    }

    public static boolean canWrite(final Connection con) {
        try {
            return ((FileConnection)con).canWrite();
        } catch (final Exception e) {
            return false;
        }
    }

    public static InputStream openInputStream(final Connection con) throws IOException {
        return ((FileConnection)con).openInputStream();
    }

    public static boolean isHidden(final Connection con) {
        try {
            return ((FileConnection)con).isHidden();
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * The result is true whenever create returns; a failure surfaces only as an IOException, never
     * as false.
     */
    public static boolean createFile(final Connection con) throws IOException {
        ((FileConnection)con).create();
        return true;
    }

    public static boolean renameFile(final Connection con, final String new_name) throws IOException {
        ((FileConnection)con).rename(new_name);
        return true;
    }

    public static void setHidden(final Connection con, final boolean hidden) throws IOException {
        ((FileConnection)con).setHidden(hidden);
    }

    public static void setReadable(final Connection con, final boolean readable) throws IOException {
        ((FileConnection)con).setReadable(readable);
    }

    public static void setWriteable(final Connection con, final boolean writeable) throws IOException {
        ((FileConnection)con).setWritable(writeable);
    }

    public static boolean deleteFile(final Connection con) throws IOException {
        ((FileConnection)con).delete();
        return true;
    }

    public static boolean deleteRecursively(final String url, final TextBuffer progress_listener, final boolean[] cancel_flag) {
        FileConnection con = null;
        try {
            con = (FileConnection)FakeConnector.open("file://" + url);
            // Hidden entries are included so that none is left behind, and the directory
            // connection is closed before the loop opens connections for its children.
            final String[] sub_paths = toPrefixedNames(con.list("*", true), url);
            con.close();

            // The flag is tested before each entry, so cancellation takes effect between
            // deletions, never during one.
            for(int i = 0; i < sub_paths.length && !cancel_flag[0]; i++) {
                con = (FileConnection)FakeConnector.open("file://" + sub_paths[i]);
                if(con.isDirectory()) {
                    // Closing before recursing keeps at most one connection open across the whole
                    // traversal.
                    con.close();
                    if(!deleteRecursively(sub_paths[i], progress_listener, cancel_flag)) {
                        return false; // cancelled or exception
                    }
                } else {
                    if(progress_listener == null) {
                        // Without a listener, the path is truncated to the main screen's width
                        // before it is shown.
                        CommanderUtils.showStatus(MenuLabels.progressTitle, AppMain.style.truncate(sub_paths[i], MiniCommander.mainScreen.width), "", 4);
                    } else {
                        progress_listener.drawText(sub_paths[i], 16777215);
                    }
                    // delete runs on the still-open connection, which is closed only afterwards.
                    con.delete();
                    con.close();
                }
            }

            // After its children, the directory's own path is reported as the item now being
            // deleted.
            if(progress_listener == null) {
                CommanderUtils.showStatus(MenuLabels.progressTitle, AppMain.style.truncate(url, MiniCommander.mainScreen.width), "", 0);
            } else {
                progress_listener.drawText(url, 16777215);
            }

            // The directory is deleted only after all its contents; if some entry remains, the
            // delete throws and the catch below returns false.
            if(!cancel_flag[0]) { // the flag may have been set meanwhile, check again
                con = (FileConnection)FakeConnector.open("file://" + url);
                con.delete();
                con.close();
            }

            return true;
        } catch (final Exception e) {
            // The error text goes to the listener, and the last opened connection is closed on a
            // best-effort basis.
            if(progress_listener != null) {
                progress_listener.drawText(e.toString(), 16744576);
            }
            try {
                if(con != null) {
                    con.close();
                }
            } catch (final Exception e2) {}
            return false;
        } catch (final Error e) {
            if(progress_listener != null) {
                progress_listener.drawText(e.toString(), 16744576);
            }
            try {
                if(con != null) {
                    con.close();
                }
            } catch (final Exception e2) {}
            return false;
        }
    }

    public static void createDirectory(final Connection con) throws IOException {
        ((FileConnection)con).mkdir();
    }

    public static long getTotalSize(final Connection con) {
        return ((FileConnection)con).totalSize();
    }

    public static long getUsedSize(final Connection con) {
        return ((FileConnection)con).usedSize();
    }

    public static long getAvailableSize(final Connection con) {
        return ((FileConnection)con).availableSize();
    }

    public static long getLastModified(final Connection con) {
        return ((FileConnection)con).lastModified();
    }

    /**
     * include_hidden decides whether hidden files count toward the total.
     */
    public static long getDirectorySize(final Connection con, final boolean include_hidden) throws IOException {
        return ((FileConnection)con).directorySize(include_hidden);
    }

    public static String getUrl(final Connection con) {
        return ((FileConnection)con).getURL();
    }

    /**
     * Repeats the static initializer's MultiME.classLoaded call with the same key.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ar");
    }

    public static void staticSuperCleaningRoutine() {}
}
