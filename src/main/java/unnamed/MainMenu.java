/*
 * Builds the editor's start-up menus as MIDP implicit Lists and handles every command on them from
 * one listener, picking the list by its title and the action by the selected label. The
 * constructor registers itself as the shared listener and, unless fast boot is on, loads the menu
 * icons. Selections open the file viewer, switch between open editor screens, create a document
 * from a template, reopen a recent path or stream a bundled resource into a new editor.
 * loadDocument decodes that resource in chunks through DataInputStream.readUTF, carrying split
 * multi-byte characters into the next chunk.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import main.WMLEditor;

import multime.MultiME;

public final class MainMenu implements javax.microedition.lcdui.CommandListener {

    /**
     * Set by the constructor, so a MainMenu must be constructed before any create method; every
     * list built here hands its commands to this one instance.
     */
    public static CommandListener listener;
    /**
     * Seven icon slots shared by the menus; a slot stays null if its image fails to load or fast
     * boot skips loading, and List.append accepts a null image.
     */
    public static Image[] icons;

    static {
        MultiME.classLoaded("ho");
        listener = null;
        icons = new Image[7];
    }

    public MainMenu() {
        listener = this;
        // Each image has its own try, so one missing file leaves only that slot null and the rest
        // still load.
        if (!OptionsScreen.fastBoot) {
            try {
                icons[0] = MultiME.createImage("/images/arrow.png", "ho");
            } catch (Exception e) {
            }
            try {
                icons[1] = MultiME.createImage("/images/new.png", "ho");
            } catch (Exception e) {
            }
            try {
                icons[2] = MultiME.createImage("/images/open.png", "ho");
            } catch (Exception e) {
            }
            try {
                icons[3] = MultiME.createImage("/images/options.png", "ho");
            } catch (Exception e) {
            }
            try {
                icons[4] = MultiME.createImage("/images/about.png", "ho");
            } catch (Exception e) {
            }
            try {
                icons[5] = MultiME.createImage("/images/exit.png", "ho");
            } catch (Exception e) {
            }
            try {
                icons[6] = MultiME.createImage("/images/help.png", "ho");
            } catch (Exception e) {
            }
            return;
        }
    }

    /**
     * Entries are appended in a fixed order, but the page-list and recent entries appear only when
     * there is something to list, so commandAction matches labels rather than positions.
     */
    public static final Displayable createMainMenu() {
        System.gc();
        List menu = new List("TextEditor", List.IMPLICIT);
        menu.append(Strings.get(48), icons[2]);
        // The BACK command is added only when an editor screen exists, which is what lets
        // commandAction's non-select branch index screens without a size check.
        if (EditorScreen.screens.size() > 0) {
            menu.append(Strings.get(53), icons[0]);
            menu.addCommand(new Command(Strings.get(14), Command.BACK, 2));
        }
        if (RecentFiles.paths.size() > 0) {
            menu.append(Strings.get(46), icons[0]);
        }
        menu.append(Strings.get(47), icons[1]);
        menu.append(Strings.get(39), icons[3]);
        menu.append(Strings.get(49), icons[6]);
        menu.append(Strings.get(50), icons[4]);
        menu.append(Strings.get(51), icons[5]);
        menu.setCommandListener(listener);
        return menu;
    } // end createMainMenu()

    /**
     * Dispatches on the list title first, then on whether the command is the implicit select or a
     * screen command; when previewCommandAction returns true the event is taken as handled and
     * nothing else runs.
     */
    public final void commandAction(Command c, Displayable d) {
        if (MultiME.previewCommandAction(this, c, d)) {
            return;
        }
        if (d instanceof List) {
            List l = (List) d;
            int index = l.getSelectedIndex();
            String label = l.getString(index);
            // Matches the literal title given by createMainMenu, while the other three lists are
            // matched by their string-table titles, so those titles must differ from it and from
            // each other.
            if (l.getTitle().equals("TextEditor")) {
                if (c == List.SELECT_COMMAND) {
                    // Labels are compared against the same string-table entries used to build the
                    // menu, so two actions with equal text would always take the first matching
                    // branch.
                    if (label.equals(Strings.get(51))) {
                        WMLEditor.exit();
                        return;
                    } else if (label.equals(Strings.get(50))) {
                        final Alert alert = new Alert(Strings.get(50));
                        alert.setString(Strings.get(52));
                        alert.setTimeout(Alert.FOREVER);
                        WMLEditor.DISPLAY.setCurrent(alert);
                        return;
                    } else if (label.equals(Strings.get(39))) {
                        OptionsScreen.showMainMenu();
                        return;
                    } else if (label.equals(Strings.get(48))) {
                        new FileViewer();
                        return;
                    } else if (label.equals(Strings.get(47))) {
                        WMLEditor.DISPLAY.setCurrent(createNewMenu());
                    } else if (label.equals(Strings.get(53))) {
                        WMLEditor.DISPLAY.setCurrent(createPageListMenu());
                    } else if (label.equals(Strings.get(46))) {
                        WMLEditor.DISPLAY.setCurrent(createRecentMenu());
                    } else if (label.equals(Strings.get(49))) {
                        loadDocument();
                    } // end if()
                } else {
                    // The only other command on the main menu is BACK, present only when screens
                    // is non-empty, so currentIndex points at an existing editor.
                    WMLEditor.DISPLAY.setCurrent((EditorScreen) (EditorScreen.screens.elementAt(EditorScreen.currentIndex)));
                } // end else
            } else if (l.getTitle().equals(Strings.get(54))) {
                if (c == List.SELECT_COMMAND) {
                    // The List index equals the position in screens because createPageListMenu
                    // appends one entry per screen in order.
                    EditorScreen.currentIndex = (char) index;
                    WMLEditor.DISPLAY.setCurrent((EditorScreen) (EditorScreen.screens.elementAt(EditorScreen.currentIndex)));
                } else {
                    WMLEditor.DISPLAY.setCurrent(createMainMenu());
                } // end else
            } else if (l.getTitle().equals(Strings.get(47))) {
                if (c == List.SELECT_COMMAND) {
                    EditorScreen editor = new EditorScreen();
                    try {
                        // Index follows createNewMenu's order: 0 leaves the editor empty, 1 fills
                        // it with the WML template and 2 with the HTML template.
                        switch (index) {
                            case 1: {
                                String template = "<?xml version=\"1.0\"?>\n<!DOCTYPE wml PUBLIC \"-//WAPFORUM//DTD WML 1.1//EN\" \"http://www.wapforum.org/DTD/wml_1.1.xml\">\n<wml>\n<card id=\"main\" title=\".:Title of page:.\">\nHello, World!\n</card></wml>";
                                char[] chars = new char[template.length()];
                                template.getChars(0, template.length(), chars, 0);
                                editor.setContent(chars);
                            }
                            break;
                            case 2: {
                                String template = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<html>\n<head>\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=utf-8\">\n<title>.:Title of page:.</title>\n</head>\n<body>\nHello,World!!!\n</body>\n</html>";
                                char[] chars = new char[template.length()];
                                template.getChars(0, template.length(), chars, 0);
                                editor.setContent(chars);
                            }
                            break;
                            default:
                                // empty document
                                break;
                        } // end switch()
                    } catch (Exception e) {
                        MultiME.out.println(e.toString());
                    } // end try
                    // The editor is shown even if setContent threw, in which case it keeps
                    // whatever content it had.
                    WMLEditor.DISPLAY.setCurrent(editor);
                } else {
                    WMLEditor.DISPLAY.setCurrent(createMainMenu());
                } // end else
            } else if (l.getTitle().equals(Strings.get(46))) {
                if (c == List.SELECT_COMMAND) {
                    // Entries were appended in RecentFiles.paths order, so the list index selects
                    // the matching path.
                    String path = (String) RecentFiles.paths.elementAt(index);
                    new FileViewer(path);
                } else {
                    // The recent list has two commands besides select: BACK just returns, while
                    // the SCREEN command also clears the recent paths before the main menu is
                    // rebuilt.
                    if (c.getCommandType() != Command.BACK) {
                        RecentFiles.clear();
                    } // end if
                    WMLEditor.DISPLAY.setCurrent(createMainMenu());
                }
            } // end else
        } // end if()
    } // end commandAction()

    public static final Displayable createPageListMenu() {

        List choice = new List(Strings.get(54), List.IMPLICIT);
        int size = EditorScreen.screens.size();
        for (int i = 0; i < size; i++) {
            // An untitled screen still gets an entry with a default label, keeping list indexes
            // aligned with screens.
            String s = ((EditorScreen) EditorScreen.screens.elementAt(i)).title;
            if (s == null) {
                choice.append(Strings.get(55), icons[0]);
            } else {
                choice.append(s, icons[0]);
            } // end else
        } // end for
        choice.addCommand(new Command(Strings.get(14), Command.BACK, 2));
        choice.setCommandListener(listener);
        return choice;
    } // end createPageListMenu()

    public static final Displayable createNewMenu() {
        List create = new List(Strings.get(47), List.IMPLICIT);
        // The three entries map to cases 0, 1 and 2 of the switch in commandAction, so their order
        // must not change.
        create.append(Strings.get(56), Icons.images[6]);
        create.append(Strings.get(57), Icons.images[7]);
        create.append(Strings.get(58), Icons.images[7]);
        create.addCommand(new Command(Strings.get(14), Command.BACK, 2));
        create.setCommandListener(listener);
        return create;
    } // end createNewMenu()

    public static final Displayable createRecentMenu() {
        List recent = new List(Strings.get(46), List.IMPLICIT);
        int size = RecentFiles.paths.size();
        for (int i = 0; i < size; i++) {
            recent.append((String) RecentFiles.paths.elementAt(i), Icons.images[6]);
        } // end for
        // BACK has priority 3 and clear has 2, so the clear command is ranked ahead where the
        // device orders commands by priority.
        recent.addCommand(new Command(Strings.get(14), Command.BACK, 3));
        recent.addCommand(new Command(Strings.get(59), Command.SCREEN, 2));
        recent.setCommandListener(listener);
        return recent;
    } // end createRecentMenu()

    /**
     * Shows a freshly opened editor first and then appends decoded text to it chunk by chunk, so
     * on a read failure the main menu replaces it, and on a decode failure an alert is shown.
     */
    public final void loadDocument() {
        EditorScreen editor = new EditorScreen();
        editor.open(null);
        WMLEditor.DISPLAY.setCurrent(editor);

        // Bytes 0 and 1 hold the readUTF length prefix, bytes from 2 hold the carried bytes and
        // then newly read data, so one chunk decodes at most 5118 bytes.
        byte[] buffer = new byte[5 * 1024];
        int size = 0;
        InputStream is = null;
        try {
            is = MultiME.getResourceAsStream(this.getClass(), Strings.resourcePath, "ho");
        } catch (Exception e) {
            WMLEditor.DISPLAY.setCurrent(createMainMenu());
            try {
                if (is != null) {
                    is.close();
                } // end if
            } catch (Exception e1) {
            }
            return;
        }
        try {
            // The loop runs until bytesRead reaches this figure; if available() throws, size stays
            // 0 and nothing is read.
            size = is.available();
        } catch (Exception e) {
        }
        // read content
        int bytesRead = 0;
        // number of bytes of an incomplete UTF-8 char carried over to the next chunk
        int carried = 0;
        // Holds up to two leading bytes of a character cut off at the end of a chunk; they are
        // copied to buffer[2] before the next read.
        byte[] carriedBytes = new byte[2];
        carriedBytes[0] = (byte) 0x00;
        carriedBytes[1] = (byte) 0x00;
        while (size > bytesRead) {
            // building full UTF char from fragments
            System.arraycopy(carriedBytes, 0, buffer, 2, 2);
            // read data
            int read;
            try {
                // Reading starts after any carried bytes so they sit directly before the new data.
                read = is.read(buffer, carried + 2, buffer.length - 2 - carried);
            } catch (Exception e) {
                WMLEditor.DISPLAY.setCurrent(createMainMenu());
                try {
                    if (is != null) {
                        is.close();
                    } // end if
                } catch (Exception e1) {
                }
                return;
            }
            bytesRead += read;
            // Data fills buffer[2] to buffer[count+1]; for example 100 bytes read with one carried
            // byte gives count 101, last byte at buffer[102].
            int count = read + carried;
            // A trailing two- or three-byte lead byte, or a three-byte lead followed by one
            // continuation byte, is held back and count shrinks so readUTF only sees whole
            // characters; with count 101 and a lone 110xxxxx lead at buffer[102], count becomes
            // 100.
            carried = 0;
            // last byte is not plain ASCII
            if ((buffer[count + 1] & 0x80) != 0) {
                // 110xxxxx
                if (((buffer[count + 1] & 0xE0) ^ 0xC0) == 0x00) {
                    carriedBytes[0] = buffer[count + 1];
                    carriedBytes[1] = (byte) 0x00;
                    carried = 1;
                    count -= 1;
                } // end if
                // 1110xxxx
                else if (((buffer[count + 1] & 0xF0) ^ 0xE0) == 0x00) {
                    carriedBytes[0] = buffer[count + 1];
                    carriedBytes[1] = (byte) 0x00;
                    carried = 1;
                    count -= 1;
                } // end else if
                // 1110xxxx followed by one continuation byte
                else if (((buffer[count] & 0xF0) ^ 0xE0) == 0x00) {
                    // Here both the lead byte and its first continuation byte are carried, since
                    // the third byte has not arrived yet.
                    carriedBytes[0] = buffer[count];
                    carriedBytes[1] = buffer[count + 1];
                    carried = 2;
                    count -= 2;
                } // end else if
            } // end if
            // length prefix for readUTF()
            buffer[0] = (byte) ((count >> 8) & 0xff);
            buffer[1] = (byte) (count & 0xff);
            try {
                // readUTF reads the two-byte big-endian length from buffer[0..1], then decodes
                // exactly count bytes as modified UTF-8, ignoring the rest of the buffer.
                ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bis);
                String s = dis.readUTF();
                dis.close();
                bis.close();
                char[] chars = new char[s.length()];
                s.getChars(0, s.length(), chars, 0);
                // Each decoded chunk is added after the previous one, so chunks must be processed
                // strictly in stream order.
                editor.append(chars);
            } catch (Throwable e) {
                // Any decoding error, including a malformed sequence, stops loading and shows the
                // error text; text already appended stays in the editor.
                Alert alert = new Alert(Strings.get(35));
                alert.setTimeout(Alert.FOREVER);
                alert.setString(e.toString());
                WMLEditor.DISPLAY.setCurrent(alert);
                try { is.close(); } catch (Exception e1) { }
                return;
            } // end try{}
        } // end while(...)
        try { is.close(); } catch (Exception e1) { }
    }

    /**
     * Repeats the static initializer's steps so listener and icons return to their starting state
     * without reloading the class.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ho");
        listener = null;
        icons = new Image[7];
    }

    /**
     * After this, icons is null and the create methods index it, so staticClinitSuperClone and a
     * new MainMenu are needed before building menus again.
     */
    public static void staticSuperCleaningRoutine() {
        listener = null;
        icons = null;
    }
}
