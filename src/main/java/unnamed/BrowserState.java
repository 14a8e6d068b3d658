package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

public final class BrowserState
{
	public static boolean resetOnExit;
	public static int savedIndex = -1;
	public static boolean noTimer;

	static {
		MultiME.classLoaded("BrowserState");
	}

	static void loadState() {
		byte[] b = loadRecord("BrowserState");
		if(b == null) return;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
			resetOnExit = in.readBoolean();
			noTimer = in.readBoolean();
			savedIndex = in.readInt();
		} catch(Exception e) {
		}
	}

	public static void saveState(boolean exiting) {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(b);
			out.writeBoolean(resetOnExit);
			out.writeBoolean(noTimer);
			out.writeInt(savedIndex);
			saveRecord("BrowserState", b.toByteArray());
		} catch(Exception e) {
		}
	}

	public static void saveRecord(String name, byte[] data) {
		try {
			MultiME.deleteRecordStore(name, "BrowserState");
		} catch(Exception e) {
		}
		if(data == null) return;
		try {
			RecordStore rs = MultiME.openRecordStore(name, true, "BrowserState");
			rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		} catch(Exception e) {
		}
	}

	static byte[] loadRecord(String name) {
		try {
			RecordStore rs = MultiME.openRecordStore(name, false, "BrowserState");
			byte[] b = rs.getNumRecords() > 0 ? rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId()) : null;
			rs.closeRecordStore();
			return b;
		} catch(Exception e) {
			return null;
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("BrowserState");
	}

	public static void staticSuperCleaningRoutine() {
		resetOnExit = false;
		savedIndex = -1;
		noTimer = false;
	}
}
