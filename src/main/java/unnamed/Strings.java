package unnamed;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/** string tables: 0 English, 1 Russian (RussianStrings), 2 Lithuanian (LithuanianStrings) */
public final class Strings {

    private static String[] table = null;
    public static String resourcePath = "/help.txt";

    static {
        MultiME.classLoaded("hr");
    }

    public static final void init() {
        byte locale = 0;
        try {
            RecordStore rs = MultiME.openRecordStore("LOCALE", false, "hr");
            locale = rs.getRecord(1)[0];
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        if (locale == 1) {
            table = new RussianStrings().getStrings();
        } else if (locale == 2) {
            table = new LithuanianStrings().getStrings();
        } else {
            table = english();
        }
    }

    public static final String get(int i) {
        return table[i];
    }

    public static final String[] getLocaleNames() {
        return new String[] {"English", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "Lietuvi\u0173"};
    }

    /** takes effect at the next start */
    public static final void setLocale(byte locale) {
        try {
            MultiME.deleteRecordStore("LOCALE", "hr");
        } catch (Exception e) {
        }
        try {
            RecordStore rs = MultiME.openRecordStore("LOCALE", true, "hr");
            rs.addRecord(new byte[] {locale}, 0, 1);
            rs.closeRecordStore();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    private static String[] english() {
        return new String[] {
        "Menu",
        "Edit",
        "Save",
        "Save as",
        "View",
        "Close",
        "Editing",
        "Ignore changes???",
        "Yes",
        "No",
        "To end",
        "OK",
        "Cancel",
        "Color",
        "Back",
        "Settings",
        "Open",
        "Create file",
        "Create folder",
        "Rename",
        "Paste",
        "Copy",
        "Cut",
        "Properties",
        "Delete",
        "New file",
        "New folder",
        "Name of folder: ",
        "Name of file: ",
        "Read only",
        "Size:\n",
        " bytes\n",
        "Last modified:\n",
        "Free space:\n",
        "Encoding",
        "Error!",
        "Overwrite?",
        "File ",
        " exists. Overwrite?",
        "Options",
        "Background",
        "Text",
        "Font",
        "Small",
        "Medium",
        "Large",
        "Last files",
        "New",
        "Open",
        "Help",
        "About",
        "Exit",
        "TextEditor - a WML, HTML and text editor for mobile phones (Siemens x55/x60/x65/x70/x75 and phones with JSR-75).\n\nVersion: 1.1",
        ">>>>>>>>>>",
        "Return to",
        "New",
        "Empty",
        "WML page",
        "HTML page",
        "Clear",
        "Language",
        "Insert tags",
        "Link",
        "Image",
        "Line break",
        "Paragraph",
        "Bold text",
        "Italic text",
        "Underlined text",
        "HEX",
        "3 DEC",
        "DEC",
        "Hidden",
        "Clear screen",
        "Strip HTML",
        "Hotkeys",
        "HTML tag stripping",
        "Up",
        "Down",
        "Page up",
        "Page down",
        "Edit",
        "Save",
        "Clear screen",
        "Strip HTML",
        "Close",
        "Open",
        "Menu",
        "Next document",
        "Previous document",
        "Save as",
        "Press a key",
        "Clear",
        "Please restart the application...",
        "Strip HTML?",
        "Screen rotation",
        "None",
        "90\u00b0",
        "180\u00b0",
        "270\u00b0",
        "Mirror",
        "Mirror + 90\u00b0",
        "Mirror + 180\u00b0",
        "Mirror + 270\u00b0"
        };
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hr");
        table = null;
        resourcePath = "/help.txt";
    }

    public static void staticSuperCleaningRoutine() {
        table = null;
        resourcePath = null;
    }
}
