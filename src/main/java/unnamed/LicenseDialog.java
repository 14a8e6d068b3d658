/*
 * Shows a license text on an editor screen and records acceptance in the "LICENSE" record store.
 * showLicense first shows a "Wait..." screen, builds a second screen with OK and EXIT commands
 * handled by a LicenseDialog, streams license.txt into it, then makes it current. commandAction
 * stores acceptance and starts the main form on OK, otherwise exits. isLicenseAccepted reads the
 * stored byte back.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import main.WMLEditor;

import multime.MultiME;

public final class LicenseDialog implements CommandListener {
	
	static {
		MultiME.classLoaded("gx");
	}
	
	/**
	 * Check if the license is already accepted
	 * @return true if the license was accepted
	 */
	public static final boolean isLicenseAccepted() {
		RecordStore r = null;
		try {
			r = MultiME.openRecordStore("LICENSE", false, "gx");
			byte[] check = r.getRecord(1);
			
			// Acceptance is a zero first byte in record 1; any other value, or a missing store or
			// record caught below, counts as not accepted.
			if (check[0] != 0) {
				return false;
			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Store that the license was accepted
	 */
	public static final void storeLicenseAccepted() {
		RecordStore r = null;
		try {
			r = MultiME.openRecordStore("LICENSE", true, "gx");
			byte[] store = new byte[1];
			
			store[0] = 0;
			// An existing store has record 1 overwritten, so repeated acceptance keeps a single
			// record; an empty store gets the byte as its first added record.
			if (r.getNumRecords() > 0) {
				r.setRecord(1, store, 0, store.length);
			} else {
				r.addRecord(store, 0, store.length);
			}
		} catch (Exception e) {
		}
	}
	
	

	/** Shows a license dialog */
	public static final void showLicense() {
		
		// create a temporary display
		EditorScreen wait = null;
		try {
			EditorScreen.reset();
			wait = new EditorScreen();
			wait.removeCommand(EditorScreen.saveCommand);
			wait.removeCommand(EditorScreen.closeCommand);
			wait.removeCommand(EditorScreen.menuCommand);
			wait.removeCommand(EditorScreen.saveAsCommand);
			wait.removeCommand(EditorScreen.viewCommand);
			wait.removeCommand(EditorScreen.clearCommand);
			wait.removeCommand(EditorScreen.stripCommand);
			wait.setContent( new char[]{ 'W', 'a', 'i', 't', '.', '.', '.' } );
			WMLEditor.DISPLAY.setCurrent(wait);
		} catch (Exception e) {
			MultiME.out.println(e.toString());
		}
		
		EditorScreen s = null;
		try {
			s = new EditorScreen();
			
			// disable unnecessary commands
			s.removeCommand(EditorScreen.saveCommand);
			s.removeCommand(EditorScreen.closeCommand);
			s.removeCommand(EditorScreen.menuCommand);
			s.removeCommand(EditorScreen.saveAsCommand);
			s.removeCommand(EditorScreen.viewCommand);
			s.removeCommand(EditorScreen.clearCommand);
			s.removeCommand(EditorScreen.stripCommand);
			
			s.addCommand(new Command("OK", Command.OK, 1) );
			s.addCommand(new Command("EXIT", Command.EXIT, 2));
			s.setCommandListener(new LicenseDialog());
		} catch (Exception e) {
			MultiME.out.println(e.toString());
		}
		
		
		// try to load the file license.txt
		try {
				// Any failure from here on, including a missing license file, is printed and exits
				// the midlet instead of showing the license.
				InputStream l = MultiME.getResourceAsStream( wait.getClass(), "/license.txt", "gx" );
				int read, i;
				byte[] readData = new byte[2048];
				char[] converted = new char[2048];
				
				// The text is read in chunks of up to 2048 bytes while the stream reports more
				// available.
				while (l.available() > 0) {
					read = l.read(readData);
					
					if (read <= 0)
						break;
					
					// convert ISO-8859-1
					for (i=0; i<read; i++) {
						// Masking maps each signed byte to 0–255, so byte -23 becomes char 233,
						// its ISO-8859-1 code point.
						converted[i] = (char)(0xFF & readData[i]);
					}
					
					// Only the first read chars are appended, because the buffer is reused and may
					// hold leftovers from a longer earlier chunk.
					s.append( converted, 0, read );
				}
				
				WMLEditor.DISPLAY.setCurrent(s); 
				wait.refresh();
		} catch (Exception e) {
			MultiME.out.println("LIC " + e.toString());
			WMLEditor.exit();
		}
	}
	
	public final void commandAction(Command arg0, Displayable arg1) {
		// let MultiME handle the command first
		if (MultiME.previewCommandAction(this, arg0, arg1)) {
			return;
		}
		
		// Any command not of OK type, including EXIT, ends the midlet.
		if (arg0.getCommandType() == Command.OK ) {
			// accept the license
			LicenseDialog.storeLicenseAccepted();
			((EditorScreen)arg1).refresh();
			
			// initialize the main form
			WMLEditor.INSTANCE.init();
		} else {
			// exit the whole midlet
			WMLEditor.exit();
		}
	}

	/**
	 * Repeats the class's static registration call.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("gx");
	}

	public static void staticSuperCleaningRoutine() {}
}
