package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import main.WMLEditor;

import multime.MultiME;

public final class FileSaver implements Runnable, FileListener, CommandListener {
	
	private String path = null;
	private int mode = 0;
	private boolean reloadAfter = false;
	private boolean singleMode = false;

	static {
		MultiME.classLoaded("gw");
	}

	/** Creates a default file saver */
	public FileSaver() {
		WMLEditor.FILESYSTEM.setListener(this);
		WMLEditor.FILESYSTEM.showList(Strings.get(2));
		reloadAfter = false;
	}

	/** Creates a FileSaver for the temporary file */
	public FileSaver(boolean reload) {
		path = FileBrowser.tempFilePath;
		mode = 0;
		
		// show the splash screen
		SplashScreen.showSplash(false);
		
		// write the file in a background thread and reload it afterwards
		reloadAfter = true;
		Thread t = new Thread(this);
		t.start();
	}

	/** Create a FileSaver for a given file */
	public FileSaver(String directFile) {
		singleMode = true;
		fileChosen( directFile );
	}

	/**
	 * Open a file
	 * @param file
	 */
	public final void fileChosen( String file ) {
		if ( file == null) {
			// no file selected
			WMLEditor.DISPLAY.setCurrent((EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex));
			return;
		}
		try {
			// the user has selected a file. First open up the file type browser
			path = file; 
			
			if ( FileBrowser.fileSystem.isDirectory(file) && (!singleMode) ) {	
				// show an alert for directories
				Alert a = new Alert( Strings.get(2) );
				a.setTimeout(Alert.FOREVER);
				a.setString( Strings.get(37) + file + Strings.get(38) );
				
				a.addCommand(new Command( Strings.get(8), Command.OK, 0));
				a.addCommand(new Command( Strings.get(9), Command.BACK, 1));
				a.setCommandListener(this);
				
				WMLEditor.DISPLAY.setCurrent(a);
			} else {
				EncodingList list = (EncodingList) Encodings.currentList();
				int types = list.size();
				
				// pass the file name to the current screen
				((EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex)).open(file);
		
				// let the user select the file type
				if (types > 1) {
					list.addCommand(new Command( Strings.get(14), Command.BACK, 2 ));
					list.setCommandListener(this);
					WMLEditor.DISPLAY.setCurrent(list);
				} else {
					commandAction(List.SELECT_COMMAND, list);
				}
			}
		} catch (Exception e) {
			MultiME.out.println(e.toString());
		}
	}
	
	
	public final void commandAction(Command c, Displayable d) {
		// let MultiME handle the command first
		if ( MultiME.previewCommandAction(this, c, d) ) {
			return;
		}
		
		if ( d instanceof EncodingList ) {
			if (c == List.SELECT_COMMAND) {
				mode = Encodings.selectedMode(d);
				
				// show the splash screen
				SplashScreen.showSplash(false);
				
				// write the file in a background thread
				RecentFiles.add(path);
				Thread t = new Thread(this);
				t.start();
			} else {
				if (singleMode) {
					WMLEditor.DISPLAY.setCurrent((EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex));
				} else {
					WMLEditor.FILESYSTEM.setListener(this);
					WMLEditor.FILESYSTEM.showList(Strings.get(2));
				}
			}
		} else if (d instanceof Alert) {
			
			if (c.getCommandType() == Command.OK) {
				// continue
				EncodingList list = (EncodingList) Encodings.currentList();
				int types = list.size();
				
				// pass the file name to the current screen
				((EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex)).open(path);
		
				// let the user select the file type
				if (types > 1) {
					list.addCommand(new Command( Strings.get(14), Command.BACK, 2 ));
					list.setCommandListener(this);
					WMLEditor.DISPLAY.setCurrent(list);
				} else {
					commandAction(List.SELECT_COMMAND, list);
				}
			} else {
				// cancel
				WMLEditor.FILESYSTEM.setListener(this);
				WMLEditor.FILESYSTEM.showList(Strings.get(2));
				reloadAfter = false;
			}
		}
	}

	public final void run() {
		// prepare the file system
		try {
			FileBrowser.fileSystem.prepare(path);
		} catch (Exception e) {
			/* ignore */
		}
		
		// read from the wml content screen and write the data
		int fileId = 0;
		
		// write the contents
		try {
			fileId = WMLEditor.FILESYSTEM.open(path);
			
			switch (mode) {
				case 0: writeUtf8(fileId); break;
				case 1: writeText(fileId); break;
				case 2: writeWmlText(fileId); break;
				case 3: writeUtf16(fileId, (byte)0); break;
				case 4: writeUtf16(fileId, (byte)1); break;
				case 5: writeUtf16(fileId, (byte)2); break;
				default: writeEncoded(fileId, mode); break;
			}
		} catch (Exception e) {
			MultiME.out.println("-" + e.toString());
		} catch (Error e) {
			MultiME.out.println("-" + e.toString());
		} finally {
			try {
				// close the file
				WMLEditor.FILESYSTEM.closeFile(fileId);
			} catch (Exception e2) {
			}
		}
		
		SplashScreen.closeSplash((EditorScreen) EditorScreen.screens.elementAt(EditorScreen.currentIndex) );
		
		try {
			if (reloadAfter)
				FileBrowser.openFile( FileBrowser.tempFilePath );
		} catch (Exception e) {/* ignore */}
		
		reloadAfter = false;
	}


	/**
	 * Write the contents of the wml input in the charset encoding of the current mode
	 * @param fileId
	 * @param mode
	 */
	public final void writeEncoded(int fileId, int mode) {
		
		EditorScreen screen = (EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex);
		
		char[] table = Encodings.getCharMap(this.mode);
		char[] line = null;
		int count = screen.document.lineCount();
		int i,j;
		
		// write line after line to the file
		try {
			for (i=0; i<count; i++) {
				line = screen.document.line(i);
				int m = line.length;
				
				// convert each character
				byte[] conv = new byte[m];
				
				for (j=0; j<m; j++) {
					conv[j] = encodeChar(line[j], table);
				}
				
				// write the converted line
				WMLEditor.FILESYSTEM.writeBytes(fileId, conv, 0, conv.length);
			}
		} catch (Exception e) {
			MultiME.out.println(e.toString());
			
			Alert a = new Alert(Strings.get(35));
			a.setTimeout(Alert.FOREVER);
			a.setString(e.toString());
			WMLEditor.DISPLAY.setCurrent(a);							
		}
	}

	
	/**
	 * write the contents in UTF-8 Format
	 * @param fileId
	 */
	public final void writeUtf8(int fileId) {
		EditorScreen screen = (EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex);
		
		// write line after line to the file
		try {
			int count = screen.document.lineCount();
			
			for (int i=0; i<count; i++) {
				char[] chars = screen.document.line(i);
				String line = new String(chars);
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				
				// writeUTF prepends a two byte length
			    DataOutputStream dos = new DataOutputStream(bos);
			    dos.writeUTF( line );
			    
			    byte[] converted = bos.toByteArray();
			    
				// skip the two length bytes
				WMLEditor.FILESYSTEM.writeBytes(fileId, converted, 0x02, converted.length-0x02);
			}
		} catch (Exception e) {
			MultiME.out.println(e.toString());
			
			Alert a = new Alert(Strings.get(35));
			a.setTimeout(Alert.FOREVER);
			a.setString(e.toString());
			WMLEditor.DISPLAY.setCurrent(a);							
		}
	}
	
	/**
	 * Write the contents in UTF-16 in little or big endian
	 * @param fileId
	 * @param byteOrder 1 writes big endian, other values little endian; 0 also writes a byte order mark
	 */
	public final void writeUtf16(int fileId, byte byteOrder) {
		EditorScreen screen = (EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex);
		
		char[] line = null;
		int count = screen.document.lineCount();
		int i,j;
		
		if (byteOrder == 0) {
			// write the byte order mark
			byte[] bom = new byte[] {(byte)0xFF, (byte)0xFE};
			try {
				WMLEditor.FILESYSTEM.writeBytes(fileId, bom, 0, bom.length);
			} catch (Exception e) {/* ignore */}
		}
		
		byte[] conv = new byte[2048];
		
		// write line after line to the file
		try {
			for (i=0; i<count; i++) {
				line = screen.document.line(i);
				int m = line.length;
				int p = 0;
				
				// convert each character
				for (j=0; j<m; j++) {
					
					if (byteOrder == 1) {
						conv[p] = (byte)((line[j] >> 8) & 0xFF);	// most significant byte
						conv[p+1] = (byte) (line[j] & 0xFF);		// less significant byte
					} else {
						conv[p+1] = (byte)((line[j] >> 8) & 0xFF);	// most significant byte
						conv[p] = (byte) (line[j] & 0xFF);			// less significant byte
					}
					p += 2;
					
					// flush the buffer
					if (p >= conv.length) {
						WMLEditor.FILESYSTEM.writeBytes(fileId, conv, 0, conv.length);
						p = 0;
					}
				}
				
				// just write the rest of the current line
				if (p != 0) {
					WMLEditor.FILESYSTEM.writeBytes(fileId, conv, 0, p);
				}
			}
		} catch (Exception e) {
			MultiME.out.println(e.toString());
			
			Alert a = new Alert(Strings.get(35));
			a.setTimeout(Alert.FOREVER);
			a.setString(e.toString());
			WMLEditor.DISPLAY.setCurrent(a);							
		}
	}
	
	/**
	 * write the content as a text document
	 * @param fileId
	 */
	public final void writeText(int fileId) {
		EditorScreen screen = (EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex);
		
		int count = screen.document.lineCount();
		int i,j;
		
		// write line after line to the file
		try {
			for (i=0; i<count; i++) {
				char[] line = screen.document.line(i);
				int m = line.length;
				
				// convert each character
				StringBuffer buf = new StringBuffer();
				for (j=0; j<m; j++) {
					String ch = Encodings.charToString(line[j]);
					buf.append(ch);
					
					// flush the string and write it
					if ( (buf.length() >= 1024) || (j == m-1)) {
						byte[] bytes = buf.toString().getBytes();
						WMLEditor.FILESYSTEM.writeBytes(fileId, bytes, 0, bytes.length);
						buf = new StringBuffer();
					}
				}
			}
		} catch (Exception e) {
			MultiME.out.println(e.toString());
			
			Alert a = new Alert(Strings.get(35));
			a.setTimeout(Alert.FOREVER);
			a.setString(e.toString());
			WMLEditor.DISPLAY.setCurrent(a);							
		}
	}
	
	/**
	 * store as wml, turning escaped \n into newlines and writing a
	 * UTF record at each empty line and at the end of the document
	 * @param fileId
	 */
	public final void writeWmlText(int fileId) {
		EditorScreen screen = (EditorScreen)EditorScreen.screens.elementAt(EditorScreen.currentIndex);
		
		screen.document.lineCount();
		int total = screen.document.documentLength;
		int last = 0;
		boolean left = false;
		
		// write line after line to the file
		try {
			StringBuffer buf = new StringBuffer();
			screen.document.seek(0);
			
			for (int pos=0; pos<total; pos++) {
				// position of the current character before reading ahead
				int start = pos;
				char ch = screen.document.nextChar();
				boolean write = false;
				
				// check the last and the next character
				if (pos < total) {
					if (ch == '\n') {
						pos++;
						if (pos < total) {
							char next = screen.document.nextChar();
							
							// if the next character is also newline, write the buffer now to the file
							if (next == '\n') {
								write = true;
							} else {
								buf.append('\n');
								// read the next character again: it may start an escape
								screen.document.seek(pos--);
							}
						} else {
							buf.append('\n');
						}
						
					} else if (ch == '\\') {
						// unescape the character
						pos++;
						
						// check the last and the next character
						if (pos < total) {
							char next = screen.document.nextChar();
							if (next == 'n') {
								buf.append('\n');
							} else {
								buf.append('\\');
								buf.append(next);
							}
						} else {
							buf.append(ch);
						}
					} else {
						// store the character
						buf.append(ch);
					}
				}
				
				// write at the end of the document
				left = start > last;
				write |= (pos+1 >= total) & left;
				if (write) {
					String toWrite = buf.toString();
					
					// flush the string and write it
					buf = new StringBuffer();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					
					// writeUTF prepends a two byte length
				    DataOutputStream dos = new DataOutputStream(bos);
				    dos.writeUTF( toWrite );
				    byte[] bytes = bos.toByteArray();
					
					// write out...
					WMLEditor.FILESYSTEM.writeBytes(fileId, bytes, 0, bytes.length);
					
					dos.close();

					bos.close();
					
					last = pos;
				}
			}
			
		} catch (Exception e) {
			MultiME.out.println(e.toString());
			
			Alert a = new Alert(Strings.get(35));
			a.setTimeout(Alert.FOREVER);
			a.setString(e.toString());
			WMLEditor.DISPLAY.setCurrent(a);							
		}
	}
	
	/**
	 * encode one character in a Character table
	 * @param c
	 * @param table
	 * @return the byte value of the character, or 0 if the table does not contain it
	 */
	public final byte encodeChar(char c, char[] table) {
		// characters below 128 are just cast
		if (c < 128)
			return (byte) c;
		
		// otherwise search the correct characters
		int i;
		for (i=128; i<256; i++) {
			if (table[i] == c) {
				return (byte) i;
			}
		}
		
		// not found
		return 0;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("gw");
	}

	public static void staticSuperCleaningRoutine() {}

}
