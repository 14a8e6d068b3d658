/*
 * Browses the device's file system, opens a Java .class file, lists the String constants from its
 * constant pool and lets the user edit them, then rewrites the class file with the edited text.
 * The constructor picks one of three file APIs, and every file helper (isDirectory, exists,
 * fileSize, createFile, deleteFile, copyFile) switches on that choice. Control flows from startApp
 * to loadFileList, then through commandAction. Choosing a .class file runs loadTexts, which copies
 * it to a ".bak" file and parses the copy into texts and textIndices. Saving runs saveTexts, which
 * streams the ".bak" back over the original, replacing UTF8 entries. All of these share the static
 * buffer and the instance fields.
 */
package unnamed;

import com.siemens.mp.io.File;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;
import multime.io.FakeConnector;

/**
 * Acts as the CommandListener of every screen it builds, so commandAction tells screens apart by
 * reference and commands by their priority.
 */
public class Midlet extends FakeMIDlet implements CommandListener{
static {
	MultiME.classLoaded("Midlet");
}
/**
 * Scratch space shared by loadTexts and saveTexts for the class header and fixed-size pool fields;
 * the largest single read is 8 bytes.
 */
private static byte[] buffer = new byte[16];
/**
 * Shown one at a time by showInfo; infoIndex picks the entry and the info form's priority-2
 * command steps forward through them.
 */
private static String[] messages = {
"\u0110\u00e2y la\u0300 ph\u00e2\u0300n m\u00ea\u0300m giu\u0301p ba\u0323n co\u0301 th\u00ea\u0309 di\u0323ch t\u00e2\u0301t ca\u0309 ca\u0301c File *.class cu\u0309a Java theo y\u0301 thi\u0301ch cu\u0309a mi\u0300nh ma\u0300 kh\u00f4ng m\u00e2\u0301t nhi\u00ea\u0300u th\u01a1\u0300i gian. Ph\u00e2\u0300n m\u00ea\u0300m na\u0300y \u0111a\u0303 \u0111\u01b0\u01a1\u0323c di\u0323ch sang ti\u00ea\u0301ng vi\u00ea\u0323t n\u00ean mi\u0300nh kh\u00f4ng c\u00e2\u0300n h\u01b0\u01a1\u0301ng d\u00e2\u0303n n\u01b0\u0303a. Ca\u0301c ba\u0323n t\u01b0\u0323 ti\u0300m hi\u00ea\u0309u th\u00eam nhe\u0301!",
"H\u00ea\u0301t r\u00f4\u0300i !!!",
"H\u00ea\u0301t r\u00f4\u0300i ma\u0300!!!",
"\u0110a\u0303 no\u0301i la\u0300 h\u00ea\u0301t r\u00f4\u0300i !!!",
"Tr\u01a1\u0300i!!!",
"T\u00f4i no\u0301i la\u0300 h\u00ea\u0301t r\u00f4\u0300i ma\u0300 co\u0301 nghe kh\u00f4ng!!!",
"Th\u00f4i \u0111i \u0111\u01b0\u0300ng co\u0301 \u0111o\u0323c n\u01b0\u0303a!!!",
"Oh my god!!!",
"\u0110\u01b0\u0300ng co\u0301 \u0111o\u0323c n\u01b0\u0303a!!!",
"\u0110\u00e2y la\u0300 h\u00e2\u0323u qua\u0309 cu\u0309a vi\u00ea\u0323c du\u0300ng ClassTranslator di\u0323ch class \u0111o\u0301 !!! Keke",
"Hahahahahahaha!!!"};
/**
 * Stack of list selections, one pushed per directory entered, so going back can reselect the entry
 * that was opened; up to 256 levels.
 */
private int[] history;
private int historyDepth;

/**
 * 1 selects the javax.microedition.io.file API, 2 the Siemens FileConnection API and 3 the Siemens
 * File class; it stays 0 when none was found.
 */
private int fileApiMode;
/**
 * "" means the list of roots is showing; otherwise the path of the shown directory, ending in '/'.
 */
private String currentPath;
private List fileList;
private List textList;
/**
 * Each confirmation screen carries a priority-1 and a priority-2 command, and commandAction reads
 * the answer by that priority.
 */
private Screen exitAlert;
private Screen exitAlertModified;
private Screen discardAlert;
private Form infoForm;
/**
 * Non-null only when no file API was found; startApp then leaves it on screen and any of its
 * commands ends the app.
 */
private Form errorForm;
private int infoIndex;
private TextBox editBox;
/**
 * Index into textList and textIndices of the string being edited in editBox.
 */
private int selectedTextIndex;
/**
 * Number of accepted edits since the last load or successful save; it chooses which exit
 * confirmation to show.
 */
private int changeCount;

/**
 * Full path of the chosen list entry, built as currentPath plus the entry's text.
 */
private String selectedFile;
/**
 * Indexed by constant pool index; holds the decoded text of each UTF8 entry and null for every
 * other slot, with slot 0 unused.
 */
private String[] texts;
/**
 * Pool indices of the UTF8 entries named by String constants, in pool order; row i of textList
 * shows texts[textIndices[i]].
 */
private int[] textIndices;

public Midlet() {
	String profiles;
	// MIDP 1.0 Alerts cannot carry commands, so on a missing profile property or a 1.0 profile the
	// confirmations are built as Forms instead.
	if ( (profiles = System.getProperty("microedition.profiles")) == null || profiles.endsWith("1.0")) {
		exitAlert = new Form("Xa\u0301c nh\u00e2\u0323n");
		((Form)exitAlert).append("L\u01b0u thay \u0111\u00f4\u0309i ?");
		exitAlertModified = new Form("Xa\u0301c nh\u00e2\u0323n");
		((Form)exitAlertModified).append("L\u01b0u thay \u0111\u00f4\u0309i ?");
		discardAlert = new Form("Xa\u0301c nh\u00e2\u0323n");
		((Form)discardAlert).append("Hu\u0309y bo\u0309 d\u01b0\u0303 li\u00ea\u0323u ?");
	} else {
		exitAlert = new Alert("Xa\u0301c nh\u00e2\u0323n", "L\u01b0u thay \u0111\u00f4\u0309i ?", null, AlertType.CONFIRMATION);
		exitAlertModified = new Alert("Xa\u0301c nh\u00e2\u0323n", "L\u01b0u thay \u0111\u00f4\u0309i ?", null, AlertType.CONFIRMATION);
		discardAlert = new Alert("Xa\u0301c nh\u00e2\u0323n", "Hu\u0309y bo\u0309 d\u01b0\u0303 li\u00ea\u0323u ?", null, AlertType.CONFIRMATION);
	}
	infoIndex = 0;
	// Priority 1 and priority 2 mark the two answers; the handlers in commandAction match on these
	// numbers, not on the labels.
	exitAlert.addCommand(new Command("Co\u0301", Command.SCREEN, 1));
	exitAlert.addCommand(new Command("Kh\u00f4ng", Command.SCREEN, 2));
	exitAlert.setCommandListener(this);
	exitAlertModified.addCommand(new Command("Co\u0301", Command.SCREEN, 1));
	exitAlertModified.addCommand(new Command("Kh\u00f4ng", Command.SCREEN, 2));
	exitAlertModified.setCommandListener(this);
	discardAlert.addCommand(new Command("Co\u0301", Command.SCREEN, 1));
	discardAlert.addCommand(new Command("Kh\u00f4ng", Command.SCREEN, 2));
	discardAlert.setCommandListener(this);
	// The edit box holds at most 0x200 = 512 characters of text.
	editBox = new TextBox("Chi\u0309nh s\u01b0\u0309a", "", 0x200, TextField.ANY);
	editBox.addCommand(new Command("\u0110\u00f4\u0300ng y\u0301", Command.SCREEN, 1));
	editBox.addCommand(new Command("Hu\u0309y bo\u0309", Command.SCREEN, 2));
	editBox.setCommandListener(this);
	try {
		// Probes the APIs in order by class name, and the first one that loads wins; any
		// Throwable, such as NoClassDefFoundError, moves on to the next probe.
		fileApiMode = 0;
		Class.forName("javax.microedition.io.file.FileConnection");
		fileApiMode = 1;
	} catch (Throwable t) {
		try {
			Class.forName("com.siemens.mp.io.file.FileConnection");
			fileApiMode = 2;
		} catch (Throwable tt) {
			try {
				Class.forName("com.siemens.mp.io.File");
				fileApiMode = 3;
			} catch (Throwable ttt) {
				// No file API is present, so the app shows only an error form and skips the
				// browser.
				errorForm = new Form("L\u00f4\u0303i");
				errorForm.append("File kh\u00f4ng \u0111\u01b0\u01a1\u0323c h\u00f4\u0303 tr\u01a1\u0323!");
				errorForm.addCommand(new Command("Thoa\u0301t", Command.SCREEN, 1));
				errorForm.setCommandListener(this);
				FakeDisplay.getDisplay(this).setCurrent(errorForm);
			}
		}
	}
	history = new int[256];
	historyDepth = 0;
}
public void startApp() {
	// Leaves the error form on screen when no file API exists.
	if (errorForm != null) {
		return;
	}
	// Starts at the list of roots.
	currentPath = "";
	loadFileList();
	FakeDisplay.getDisplay(this).setCurrent(fileList);
}

public void pauseApp() {
	notifyPaused();
}

public void destroyApp(boolean unconditional) {
	// Also called from commandAction to quit; it reports the destruction itself.
	notifyDestroyed();
}

/**
 * Rebuilds fileList from scratch for currentPath, so a caller that wants a selection restored must
 * set it after this returns.
 */
private void loadFileList() {
	fileList = null;
	switch (fileApiMode) {
		case 1:
			// A non-empty path names a directory to list; the JSR-75 list returns subdirectory
			// names already ending in '/'.
			if (currentPath.length() > 0) {
				try {
					javax.microedition.io.file.FileConnection f;
					f = (javax.microedition.io.file.FileConnection)FakeConnector.open("file:///" + currentPath);
					try {
						// Grows by doubling; for example, the 257th entry turns 256 slots into
						// 512.
						String[] entries = new String[256];
						int count = 0;
						{
							Enumeration e = f.list();
							while (e.hasMoreElements()) {
								if (count == entries.length) {
									String[] grown = new String[count * 2];
									System.arraycopy(entries, 0, grown, 0, count);
									entries = grown;
								}
								entries[count++] = (String)e.nextElement();
							}
						}
						String[] list = new String[count];
						System.arraycopy(entries, 0, list, 0, count);
						fileList = new List("Cho\u0323n File *.class", Choice.IMPLICIT, list, null);
					} catch (IOException e) {
						// On failure the exception text becomes the list's title and the list has
						// no entries.
						fileList = new List(e.toString(), Choice.IMPLICIT);
					}
					// Runs after the inner catch too, so the connection is closed even when
					// listing fails.
					f.close();
				} catch (IOException e) {
					fileList = new List(e.toString(), Choice.IMPLICIT);
				}
			} else {
				// An empty path lists the file system roots.
				String[] entries = new String[256];
				int count = 0;
				{
					Enumeration e = javax.microedition.io.file.FileSystemRegistry.listRoots();
					while (e.hasMoreElements()) {
						entries[count++] = (String)e.nextElement();
					}
				}
				String[] list = new String[count];
				System.arraycopy(entries, 0, list, 0, count);
				fileList = new List("Cho\u0323n File *.class", Choice.IMPLICIT, list, null);
			}
			break;
		// Same steps as mode 1, using the Siemens FileConnection classes.
		case 2:
			if (currentPath.length() > 0) {
				try {
					com.siemens.mp.io.file.FileConnection f;
					f = (com.siemens.mp.io.file.FileConnection)FakeConnector.open("file:///" + currentPath);
					try {
						String[] entries = new String[256];
						int count = 0;
						{
							Enumeration e = f.list();
							while (e.hasMoreElements()) {
								if (count == entries.length) {
									String[] grown = new String[count * 2];
									System.arraycopy(entries, 0, grown, 0, count);
									entries = grown;
								}
								entries[count++] = (String)e.nextElement();
							}
						}
						String[] list = new String[count];
						System.arraycopy(entries, 0, list, 0, count);
						fileList = new List("Cho\u0323n File *.class", Choice.IMPLICIT, list, null);
					} catch (IOException e) {
						fileList = new List(e.toString(), Choice.IMPLICIT);
					}
					f.close();
				} catch (IOException e) {
					fileList = new List(e.toString(), Choice.IMPLICIT);
				}
			} else {
				String[] entries = new String[256];
				int count = 0;
				{
					Enumeration e = com.siemens.mp.io.file.FileSystemRegistry.listRoots();
					while (e.hasMoreElements()) {
						entries[count++] = (String)e.nextElement();
					}
				}
				String[] list = new String[count];
				System.arraycopy(entries, 0, list, 0, count);
				fileList = new List("Cho\u0323n File *.class", Choice.IMPLICIT, list, null);
			}
			break;
		case 3:
			if (currentPath.length() > 0) {
				try {
					// File.list takes the bare path, with no URL prefix.
					String[] list = File.list(currentPath);
					// Mark the leading directory entries with a trailing slash
					for (int i = 0; i < list.length; i++) {
						if (File.isDirectory(currentPath + list[i])) {
							list[i] = list[i] + '/';
						} else {
							break;
						}
					}
					fileList = new List("Cho\u0323n File *.class", Choice.IMPLICIT, list, null);
				} catch (IOException e) {
					fileList = new List(e.toString(), Choice.IMPLICIT);
				}
			} else {
				// This mode offers two fixed drives instead of querying roots.
				fileList = new List("Cho\u0323n File *.class", Choice.IMPLICIT);
				fileList.append("a:/", null);
				fileList.append("b:/", null);
			}
			break;
	}
	// Both variants have priority 1, so commandAction handles back and exit in one case and tells
	// them apart by currentPath.
	if (currentPath.length() > 0) {
		fileList.addCommand(new Command("Tr\u01a1\u0309 v\u00ea\u0300", Command.BACK, 1));
	} else{
		fileList.addCommand(new Command("Thoa\u0301t", Command.BACK, 1));
	}
	// Info and about use priorities 2 and 3; the implicit list's select command has priority 0.
	fileList.addCommand(new Command("Th\u00f4ng tin", Command.SCREEN, 2));
	fileList.addCommand(new Command("Ta\u0301c gia\u0309", Command.SCREEN, 3));
	fileList.setCommandListener(this);
}

/**
 * Returns false when the check throws, so an unreadable path is treated as a file.
 */
private boolean isDirectory(String path) {
	boolean result = false;
	// Root names such as "a:/" count as directories without asking the file API.
	if (path.endsWith(":/")) {
		return true;
	}
	switch (fileApiMode) {
		case 3:
			try {
				result = File.isDirectory(path);
			} catch (IOException e1) {}
			break;
		case 2:
			try {
				com.siemens.mp.io.file.FileConnection f;
				f = (com.siemens.mp.io.file.FileConnection)FakeConnector.open("file:///" + path);
				result = f.isDirectory();
				f.close();
			} catch (IOException e) {}
			// The Siemens file class is asked as well
			try {
				result = File.isDirectory(path);
			} catch (IOException e1) {}
			break;
		case 1:
			try {
				javax.microedition.io.file.FileConnection f;
				f = (javax.microedition.io.file.FileConnection)FakeConnector.open("file:///" + path);
				result = f.isDirectory();
				f.close();
			} catch (IOException e) {}
			break;
	}
	return result;
}

/**
 * Returns false when the check throws; roots always exist.
 */
private boolean exists(String path) {
	boolean result = false;
	if (path.endsWith(":/")) {
		return true;
	}
	switch (fileApiMode) {
		case 1:
			try {
				javax.microedition.io.file.FileConnection f;
				f = (javax.microedition.io.file.FileConnection)FakeConnector.open("file:///" + path);
				result = f.exists();
				f.close();
			} catch (IOException e) {}
			break;
		case 2:
			try {
				com.siemens.mp.io.file.FileConnection f;
				f = (com.siemens.mp.io.file.FileConnection)FakeConnector.open("file:///" + path);
				result = f.exists();
				f.close();
			} catch (IOException e) {}
			break;
		case 3:
			// The Siemens File call returns an int, and 1 is taken as "exists".
			result = (File.exists(path) == 1);
			break;
	}
	return result;
}

/**
 * Returns 0 when the size cannot be read; a long size is narrowed to int.
 */
private int fileSize(String path) {
	int size = 0;
	switch (fileApiMode) {
		case 1:
			try {
				javax.microedition.io.file.FileConnection f;
				f = (javax.microedition.io.file.FileConnection)FakeConnector.open("file:///" + path);
				size = (int)f.fileSize();
				f.close();
			} catch (IOException e) {}
			break;
		case 2:
			try {
				com.siemens.mp.io.file.FileConnection f;
				f = (com.siemens.mp.io.file.FileConnection)FakeConnector.open("file:///" + path);
				size = (int)f.fileSize();
				f.close();
			} catch (IOException e) {}
			break;
		case 3:
			try {
				File f = new File();
				int handle = f.open(path);
				size = f.length(handle);
				f.close(handle);
			} catch (IOException e) {}
			break;
	}
	return size;
}

/**
 * Errors are swallowed, so callers learn of a failure only when a later open or write fails.
 */
private void createFile(String path) {
	switch (fileApiMode) {
		case 1:
			try {
				javax.microedition.io.file.FileConnection f;
				f = (javax.microedition.io.file.FileConnection)FakeConnector.open("file:///" + path);
				f.create();
				f.close();
			} catch (IOException e) {}
			break;
		case 2:
			try {
				com.siemens.mp.io.file.FileConnection f;
				f = (com.siemens.mp.io.file.FileConnection)FakeConnector.open("file:///" + path);
				f.create();
				f.close();
			} catch (IOException e) {}
			break;
		case 3:
			try {
				// This mode has no separate create call here; the file is opened and its handle
				// closed at once.
				File f = new File();
				f.close(f.open(path));
			} catch (IOException e) {}
			break;
	}
}

/**
 * Errors are ignored, so deleting a file that is not there passes silently.
 */
private void deleteFile(String path) {
	switch (fileApiMode) {
		case 1:
			try {
				javax.microedition.io.file.FileConnection f;
				f = (javax.microedition.io.file.FileConnection)FakeConnector.open("file:///" + path);
				f.delete();
				f.close();
			} catch (IOException e) {}
			break;
		case 2:
			try {
				com.siemens.mp.io.file.FileConnection f;
				f = (com.siemens.mp.io.file.FileConnection)FakeConnector.open("file:///" + path);
				f.delete();
				f.close();
			} catch (IOException e) {}
			break;
		case 3:
			try {
				File.delete(path);
			} catch (IOException e) {}
			break;
	}
}

/**
 * Replaces to with a byte copy of from and rethrows any stream error after closing what it opened.
 */
private void copyFile(String from, String to) throws IOException {
	StreamConnection source = null;
	StreamConnection target = null;
	DataInputStream dis = null;
	DataOutputStream dos = null;
	// Clears any old target first so the copy starts from an empty file.
	if (exists(to)) {
		deleteFile(to);
	}
	createFile(to);
	try {
		int totalSize = fileSize(from);
		source = (StreamConnection)FakeConnector.open((fileApiMode == 3 ? "file://" : "file:///") + from, Connector.READ);
		target = (StreamConnection)FakeConnector.open((fileApiMode == 3 ? "file://" : "file:///") + to, Connector.WRITE);
		try {
			dis = source.openDataInputStream();
			dos = target.openDataOutputStream();
			byte[] chunk = new byte[2048];
			int remaining, length;
			// Copies whichever is larger, the reported size or the bytes available, because
			// available may report less than the whole file.
			remaining = dis.available();
			if (totalSize > remaining) {
				remaining = totalSize;
			}
			// Copies in 2048-byte chunks; a 5000-byte file goes as 2048, 2048 and 904, and
			// readFully throws if the file ends early.
			while (remaining > 0) {
				length = Math.min(2048, remaining);
				dis.readFully(chunk, 0, length);
				dos.write(chunk, 0, length);
				remaining -= length;
			}
			dis.close();
			dos.close();
		} catch (IOException e) {
			if (dis != null) {
				dis.close();
			}
			if (dos != null) {
				dos.close();
			}
			// Rethrows so the outer catch also closes both connections.
			throw e;
		}
		source.close();
		target.close();
	} catch (IOException e) {
		try {
			if (source != null) {
				source.close();
			}
			if (target != null) {
				target.close();
			}
		} catch (IOException ee) {}
		throw e;
	}
}

/**
 * Parsing reads from the ".bak" copy, which leaves the original free for saveTexts to rewrite from
 * that copy later.
 */
private void loadTexts() {
	fileList.setTitle("\u0110ang ta\u0309i... ");
	// The text list is shown right away with an empty title while fileList's title reports
	// progress.
	textList = new List("", Choice.IMPLICIT);
	textList.addCommand(new Command("L\u01b0u la\u0323i", Command.SCREEN, 1));
	textList.addCommand(new Command("\u0110o\u0301ng", Command.SCREEN, 2));
	textList.setCommandListener(this);
	FakeDisplay.getDisplay(this).setCurrent(textList);
	deleteFile(selectedFile + ".bak");
	StreamConnection source = null;
	DataInputStream dis = null;
	try {
		// copyFile removes an existing ".bak" itself as well.
		copyFile(selectedFile, selectedFile + ".bak");
		source = (StreamConnection)FakeConnector.open((fileApiMode == 3 ? "file://" : "file:///") + selectedFile + ".bak");
		dis = source.openDataInputStream();
		// Skip magic and version, then read the constant pool count
		dis.read(buffer, 0, 8);
		dis.read(buffer, 0, 2);
		// Two bytes 0x01 0x2C give a count of 300, and valid pool indices run from 1 to 299.
		texts = new String[(buffer[0] & 0xff) << 8 | buffer[1] & 0xff];
		int[] foundIndices = new int[texts.length];
		int found = 0;
		// Walk the constant pool, keeping UTF8 entries and the indices referenced by string constants
		for (int i = 1; i < texts.length; i++) {
			// Updates progress every 16 entries (i = 15, 31, ...); with 300 entries, i = 15 shows
			// 5%.
			if ((i & 15) == 15) {
				fileList.setTitle("\u0110ang ta\u0309i... " + (i * 100 / texts.length) + "%");
			}
			dis.read(buffer, 0, 1);
			switch (buffer[0] & 0xff) {
				// Tag 1 is a UTF8 entry; readUTF reads its 2-byte length and its modified UTF-8
				// bytes.
				case 1: texts[i] = dis.readUTF(); break;
				case 3: dis.read(buffer, 0, 4); break;
				case 4: dis.read(buffer, 0, 4); break;
				// Long and double constants occupy two pool slots, so the index skips one.
				case 5: dis.read(buffer, 0, 8); i++; break;
				case 6: dis.read(buffer, 0, 8); i++; break;
				case 7: dis.read(buffer, 0, 2); break;
				// Tag 8 is a String constant; its 2-byte index names the UTF8 entry holding the
				// text, and these are the only strings offered for editing.
				case 8: dis.read(buffer, 0, 2); foundIndices[found++] = (buffer[0] & 0xff) << 8 | buffer[1] & 0xff; break;
				case 9: dis.read(buffer, 0, 4); break;
				case 10: dis.read(buffer, 0, 4); break;
				case 11: dis.read(buffer, 0, 4); break;
				case 12: dis.read(buffer, 0, 4); break;
				// The other tags are skipped by reading their fixed payload size.
				case 15: dis.read(buffer, 0, 3); break;
				case 16: dis.read(buffer, 0, 2); break;
				case 17: dis.read(buffer, 0, 4); break;
				case 18: dis.read(buffer, 0, 4); break;
			}
		}
		// Trims to the number of String constants found. Two constants that share one UTF8 entry
		// appear as two rows backed by the same texts slot.
		textIndices = new int[found];
		System.arraycopy(foundIndices, 0, textIndices, 0, found);
		dis.close();
	} catch (IOException e) {
		try {
			if (dis != null) {
				dis.close();
			}
			if (source != null) {
				source.close();
			}
		} catch (IOException ee) {}
		// After the error alert the display returns to the file list.
		FakeDisplay.getDisplay(this).setCurrent(
			new Alert("L\u00f4\u0303i", e.toString(), null, AlertType.ERROR), fileList
		);
		return;
	}
	// Row order follows textIndices, which lets commandAction map a selected row back to its pool
	// slot.
	for (int i = 0; i < textIndices.length; i++) {
		textList.append(texts[textIndices[i]], null);
	}
	textList.setTitle("V\u0103n ba\u0309n c\u00e2\u0300n di\u0323ch");
	try {
		source.close();
	} catch (IOException e) {}
	// A fresh load starts with no pending edits.
	changeCount = 0;
}

/**
 * Rebuilds the original file from ".bak", copying every constant pool entry and writing each UTF8
 * entry from texts, then copies the rest of the class unchanged.
 */
private void saveTexts() {
	textList.setTitle("\u0110ang ghi la\u0323i...");
	StreamConnection source = null;
	StreamConnection target = null;
	DataInputStream dis = null;
	DataOutputStream dos = null;
	// The backup's size, reduced below as the header and pool are consumed, leaves the byte count
	// that follows the pool.
	int tailLength = fileSize(selectedFile + ".bak");
	// The original is emptied before writing; if writing fails, ".bak" still holds the loaded
	// bytes.
	deleteFile(selectedFile);
	createFile(selectedFile);
	try {
		source = (StreamConnection)FakeConnector.open((fileApiMode == 3 ? "file://" : "file:///") + selectedFile + ".bak", Connector.READ);
		target = (StreamConnection)FakeConnector.open((fileApiMode == 3 ? "file://" : "file:///") + selectedFile, Connector.WRITE);
		dis = source.openDataInputStream();
		dos = target.openDataOutputStream();
		// The header and pool count are copied byte for byte.
		dis.read(buffer, 0, 8);
		dos.write(buffer, 0, 8);
		dis.read(buffer, 0, 2);
		dos.write(buffer, 0, 2);
		int count = (buffer[0] & 0xff) << 8 | buffer[1] & 0xff;
		// tailLength tracks how many bytes of the original remain after the constant pool
		tailLength -= count + 9;
		for (int i = 1; i < count; i++) {
			if ((i & 15) == 15) {
				textList.setTitle("\u0110ang ghi la\u0323i..." + (i * 100 / count) + "%");
			}
			dis.read(buffer, 0, 1);
			dos.write(buffer, 0, 1);
			switch (buffer[0] & 0xff) {
				case 1: {
					// writeUTF emits a new 2-byte length and the edited bytes, while the old entry
					// is read only to skip it and to reduce tailLength by its original size.
					if (texts[i] != null) {
						dos.writeUTF(texts[i]);
						dis.read(buffer, 0, 2);
						byte[] utf8 = new byte[(buffer[0] & 0xff) << 8 | buffer[1] & 0xff];
						dis.readFully(utf8);
						tailLength -= utf8.length + 2;
					} else {
						dis.read(buffer, 0, 2);
						byte[] utf8 = new byte[(buffer[0] & 0xff) << 8 | buffer[1] & 0xff];
						dis.readFully(utf8);
						dos.write(utf8);
						tailLength -= utf8.length + 2;
					}
					break;
				}
				case 3: dis.read(buffer, 0, 4); dos.write(buffer, 0, 4); tailLength -= 4; break;
				case 4: dis.read(buffer, 0, 4); dos.write(buffer, 0, 4); tailLength -= 4; break;
				// Long and double have 8 bytes but take two slots whose two tag bytes were both
				// counted in the count + 9 step, so 8 - 1 = 7 is subtracted.
				case 5: dis.read(buffer, 0, 8); dos.write(buffer, 0, 8); i++; tailLength -= 7; break;
				case 6: dis.read(buffer, 0, 8); dos.write(buffer, 0, 8); i++; tailLength -= 7; break;
				case 7: dis.read(buffer, 0, 2); dos.write(buffer, 0, 2); tailLength -= 2; break;
				case 8: dis.read(buffer, 0, 2); dos.write(buffer, 0, 2); tailLength -= 2; break;
				case 9: dis.read(buffer, 0, 4); dos.write(buffer, 0, 4); tailLength -= 4; break;
				case 10: dis.read(buffer, 0, 4); dos.write(buffer, 0, 4); tailLength -= 4; break;
				case 11: dis.read(buffer, 0, 4); dos.write(buffer, 0, 4); tailLength -= 4; break;
				case 12: dis.read(buffer, 0, 4); dos.write(buffer, 0, 4); tailLength -= 4; break;
				case 15: dis.read(buffer, 0, 3); dos.write(buffer, 0, 3); tailLength -= 3; break;
				case 16: dis.read(buffer, 0, 2); dos.write(buffer, 0, 2); tailLength -= 2; break;
				case 17: dis.read(buffer, 0, 4); dos.write(buffer, 0, 4); tailLength -= 4; break;
				case 18: dis.read(buffer, 0, 4); dos.write(buffer, 0, 4); tailLength -= 4; break;
			}
		}
		textList.setTitle("Th\u00f4\u0301ng k\u00ea...");
		// As in copyFile, copies the larger of the computed tail and the bytes available.
		int remaining = dis.available();
		if (tailLength > remaining) {
			remaining = tailLength;
		}
		byte[] chunk = new byte[2048];
		int length;
		while (remaining > 0) {
			length = Math.min(2048, remaining);
			dis.readFully(chunk, 0, length);
			dos.write(chunk, 0, length);
			remaining -= length;
		}
		dos.close();
		dis.close();
		target.close();
		source.close();
		// Pending edits are cleared only after every stream has closed.
		changeCount = 0;
	} catch (IOException e) {
		if (dos != null) {
			try {
				dos.close();
			} catch (IOException ee) {}
		}
		if (dis != null) {
			try {
				dis.close();
			} catch (IOException ee) {}
		}
		if (target != null) {
			try {
				target.close();
			} catch (IOException ee) {}
		}
		if (source != null) {
			try {
				source.close();
			} catch (IOException ee) {}
		}
		FakeDisplay.getDisplay(this).setCurrent(
			new Alert("L\u00f4\u0303i", e.toString(), null, AlertType.ERROR), textList
		);
	}
	// The normal title comes back on both the success and the failure path.
	textList.setTitle("V\u0103n ba\u0309n c\u00e2\u0300n di\u0323ch");
}

/**
 * A new form is built on every call, showing messages[infoIndex].
 */
private void showInfo() {
	infoForm = new Form("Th\u00f4ng tin");
	infoForm.addCommand(new Command("\u0110o\u0301ng", Command.SCREEN, 1));
	infoForm.addCommand(new Command("Ti\u00ea\u0301p theo", Command.SCREEN, 2));
	infoForm.setCommandListener(this);
	infoForm.append(messages[infoIndex]);
	FakeDisplay.getDisplay(this).setCurrent(infoForm);
}

/**
 * Synchronized, so one command is handled fully before the next. Each screen's branch tests the
 * Displayable first, then the command priority.
 */
public synchronized void commandAction(Command c, Displayable d) {
	// MultiME gets the first look, and a true result means it handled the command.
	if (!MultiME.previewCommandAction(this, c, d)) {
		if (d == fileList) {
			switch(c.getPriority()) {
				case 1:
					// Going back from "E:/dir/sub/" searches for '/' before the trailing one,
					// finds index 6 and keeps "E:/dir/"; a root such as "E:/" returns to the root
					// list.
					if (currentPath.length() > 0) {
						if (currentPath.endsWith(":/")) {
							currentPath = "";
						} else {
							currentPath = currentPath.substring(0, currentPath.lastIndexOf('/', currentPath.length() - 2) + 1);
						}
						loadFileList();
						try {
							// Pops the index that was selected when this directory was entered; an
							// index the new list lacks throws and is ignored.
							fileList.setSelectedIndex(history[--historyDepth], true);
						} catch (Exception e) {}
						history[historyDepth] = 0;
						FakeDisplay.getDisplay(this).setCurrent(fileList);
					} else {
						// At the root list, priority 1 is the exit command.
						this.destroyApp(false);
					}
					break;
				case 2:
					infoIndex = 0;
					showInfo();
					break;
				case 3:
					FakeDisplay.getDisplay(this).setCurrent(
						new Alert("Ta\u0301c gia\u0309", "ClassTranslator v1.2\nThi\u00ea\u0301t k\u00ea\u0301 va\u0300 pha\u0301t tri\u00ea\u0309n : Nam Tran\nDi\u0323ch sang ti\u00ea\u0301ng vi\u00ea\u0323t b\u01a1\u0309i Minh Le. M\u01a1\u0300i ca\u0301c ba\u0323n ghe\u0301 th\u0103m http://site.example .Chu\u0301c ca\u0301c ba\u0323n vui ve\u0309!", null, AlertType.INFO), fileList
					);
					break;
				case 0:
					// Directory entries end in '/', so the concatenation yields a path usable as
					// the next currentPath.
					selectedFile = currentPath + fileList.getString(fileList.getSelectedIndex());
					if (isDirectory(selectedFile)) {
						history[historyDepth++] = fileList.getSelectedIndex();
						currentPath = selectedFile;
						loadFileList();
						FakeDisplay.getDisplay(this).setCurrent(fileList);
					} else if (selectedFile.toLowerCase().endsWith(".class")) {
						loadTexts();
					}
					break;
			}
		} else if (d == textList) {
			switch(c.getPriority()) {
				case 1:
					saveTexts();
					break;
				case 2:
					// With no edits the plain confirmation shows; otherwise exitAlertModified asks
					// first.
					if (changeCount == 0) {
						FakeDisplay.getDisplay(this).setCurrent(exitAlert);
					} else {
						FakeDisplay.getDisplay(this).setCurrent(exitAlertModified);
					}
					break;
				case 0:
					// An empty list has no selection, giving -1.
					if ((selectedTextIndex = textList.getSelectedIndex()) < 0) {
						return;
					}
					editBox.setString(texts[textIndices[selectedTextIndex]]);
					FakeDisplay.getDisplay(this).setCurrent(editBox);
					break;
			}
		}
		if (d == editBox) {
			switch(c.getPriority()) {
				case 1:
					// Only a changed string is stored, updates the row and counts as an edit.
					if (!editBox.getString().equals(texts[textIndices[selectedTextIndex]])) {
						texts[textIndices[selectedTextIndex]] = editBox.getString();
						textList.set(textList.getSelectedIndex(), texts[textIndices[selectedTextIndex]], null);
						changeCount++;
					}
					FakeDisplay.getDisplay(this).setCurrent(textList);
					break;
				case 2:
					// Cancelling without changes returns directly; changed text asks through
					// discardAlert first.
					if (editBox.getString().equals(texts[textIndices[selectedTextIndex]])) {
						FakeDisplay.getDisplay(this).setCurrent(textList);
					} else {
						FakeDisplay.getDisplay(this).setCurrent(discardAlert);
					}
					break;
			}
		}
		if (d == discardAlert) {
			switch(c.getPriority()) {
				// Priority 1 drops the edit, and priority 2 returns to the edit box with its text
				// intact.
				case 1: FakeDisplay.getDisplay(this).setCurrent(textList); break;
				case 2: FakeDisplay.getDisplay(this).setCurrent(editBox); break;
			}
		}
		if (d == exitAlertModified) {
			switch(c.getPriority()) {
				// Priority 1 moves on to exitAlert, and priority 2 stays in the text list.
				case 1: FakeDisplay.getDisplay(this).setCurrent(exitAlert); break;
				case 2: FakeDisplay.getDisplay(this).setCurrent(textList); break;
			}
		}
		if (d == exitAlert) {
			switch(c.getPriority()) {
				// Priority 2 also deletes the backup; either answer closes the file.
				case 2: deleteFile(selectedFile + ".bak"); break;
			}
			// Drops the parsed pool so the next file starts fresh.
			texts = null;
			textIndices = null;
			loadFileList();
			try {
				// Reselects the top history entry without popping it; an empty history or a bad
				// index throws and is ignored.
				fileList.setSelectedIndex(history[historyDepth - 1], true);
			} catch (Exception e) {}
			FakeDisplay.getDisplay(this).setCurrent(fileList);
		}
		if (d == infoForm) {
			switch(c.getPriority()) {
				case 1:
					FakeDisplay.getDisplay(this).setCurrent(fileList);
					break;
				case 2:
					// Advances and wraps; from the last of the 11 messages it goes back to 0.
					infoIndex = ++infoIndex % messages.length;
					showInfo();
					break;
			}
		}
		// Any command on the error form ends the app.
		if (d == errorForm) {
			this.destroyApp(false);
		}
	}
}

// Repeats the static initialisation for MultiME
public static void staticClinitSuperClone() {
	// Allocates the two static arrays again with the same contents as the static initialisers.
	MultiME.classLoaded("Midlet");
	buffer = new byte[16];
	messages = new String[] {
"\u0110\u00e2y la\u0300 ph\u00e2\u0300n m\u00ea\u0300m giu\u0301p ba\u0323n co\u0301 th\u00ea\u0309 di\u0323ch t\u00e2\u0301t ca\u0309 ca\u0301c File *.class cu\u0309a Java theo y\u0301 thi\u0301ch cu\u0309a mi\u0300nh ma\u0300 kh\u00f4ng m\u00e2\u0301t nhi\u00ea\u0300u th\u01a1\u0300i gian. Ph\u00e2\u0300n m\u00ea\u0300m na\u0300y \u0111a\u0303 \u0111\u01b0\u01a1\u0323c di\u0323ch sang ti\u00ea\u0301ng vi\u00ea\u0323t n\u00ean mi\u0300nh kh\u00f4ng c\u00e2\u0300n h\u01b0\u01a1\u0301ng d\u00e2\u0303n n\u01b0\u0303a. Ca\u0301c ba\u0323n t\u01b0\u0323 ti\u0300m hi\u00ea\u0309u th\u00eam nhe\u0301!",
"H\u00ea\u0301t r\u00f4\u0300i !!!",
"H\u00ea\u0301t r\u00f4\u0300i ma\u0300!!!",
"\u0110a\u0303 no\u0301i la\u0300 h\u00ea\u0301t r\u00f4\u0300i !!!",
"Tr\u01a1\u0300i!!!",
"T\u00f4i no\u0301i la\u0300 h\u00ea\u0301t r\u00f4\u0300i ma\u0300 co\u0301 nghe kh\u00f4ng!!!",
"Th\u00f4i \u0111i \u0111\u01b0\u0300ng co\u0301 \u0111o\u0323c n\u01b0\u0303a!!!",
"Oh my god!!!",
"\u0110\u01b0\u0300ng co\u0301 \u0111o\u0323c n\u01b0\u0303a!!!",
"\u0110\u00e2y la\u0300 h\u00e2\u0323u qua\u0309 cu\u0309a vi\u00ea\u0323c du\u0300ng ClassTranslator di\u0323ch class \u0111o\u0301 !!! Keke",
"Hahahahahahaha!!!"};
}

/**
 * Sets both static arrays to null; staticClinitSuperClone allocates them again.
 */
public static void staticSuperCleaningRoutine() {
	buffer = null;
	messages = null;
}
}
