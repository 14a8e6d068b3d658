/*
 * Stand-in for the MultiME host API (the bundle's launcher on the phone),
 * which can't be had: the calls are passed to MIDP as MicroEmulator runs it.
 */
package multime;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import multime.misc.PublicKeys;

public final class MultiME {

	public static PrintStream out = System.out;

	/** the real MIDlet that hosts the running app; set by the launcher */
	public static MIDlet host;

	public static void classLoaded(String tag) {
	}

	public static Image createImage(String path, String tag) throws IOException {
		return Image.createImage(path);
	}

	public static InputStream getResourceAsStream(Class c, String name, String tag) {
		return c.getResourceAsStream(name);
	}

	public static RecordStore openRecordStore(String name, boolean create, String tag) throws RecordStoreException {
		return RecordStore.openRecordStore(name, create);
	}

	public static void deleteRecordStore(String name, String tag) throws RecordStoreException {
		RecordStore.deleteRecordStore(name);
	}

	public static String[] listRecordStores(String tag) {
		return RecordStore.listRecordStores();
	}

	/** the host adds no commands of its own, so the app always handles them */
	public static boolean previewCommandAction(Object listener, Command c, Displayable d) {
		return false;
	}

	public static void globalKeyPressed(PublicKeys target, int keyCode) {
		target.__keyPressed(keyCode);
	}

	public static void globalKeyReleased(PublicKeys target, int keyCode) {
		target.__keyReleased(keyCode);
	}

	public static void globalKeyRepeated(PublicKeys target, int keyCode) {
		target.__keyRepeated(keyCode);
	}
}
