package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/** the last opened or saved files, newest first, kept in the record store "RECENT" */
public final class RecentFiles {

    public static Vector paths = new Vector();

    static {
        MultiME.classLoaded("ht");
    }

    public static final void load() {
        paths = new Vector();
        try {
            RecordStore rs = MultiME.openRecordStore("RECENT", false, "ht");
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            int n = dis.readInt();
            for (int i = 0; i < n; i++) {
                paths.addElement(dis.readUTF());
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static final void add(String path) {
        paths.removeElement(path);
        paths.insertElementAt(path, 0);
        if (paths.size() > 10) {
            paths.removeElementAt(10);
        }
        save();
    }

    public static final void clear() {
        paths.removeAllElements();
        save();
    }

    private static void save() {
        try {
            MultiME.deleteRecordStore("RECENT", "ht");
        } catch (Exception e) {
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeInt(paths.size());
            for (int i = 0; i < paths.size(); i++) {
                dos.writeUTF((String) paths.elementAt(i));
            }
            byte[] rec = bos.toByteArray();
            RecordStore rs = MultiME.openRecordStore("RECENT", true, "ht");
            rs.addRecord(rec, 0, rec.length);
            rs.closeRecordStore();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ht");
        paths = new Vector();
    }

    public static void staticSuperCleaningRoutine() {
        paths = null;
    }
}
