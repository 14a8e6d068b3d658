package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import main.WMLEditor;

import multime.MultiME;

/**
 * Encodings for reading and saving: 0 UTF-8, 1 ASCII with &#NNN; entities, 2 UTF records (WML),
 * 3 UTF-16 (BOM), 4 UTF-16BE, 5 UTF-16LE, 6.. 8-bit code pages. Enabled ones kept in "CODEPAGES".
 */
public final class Encodings implements CommandListener {

    public static final String[] NAMES = {"UTF-8", "ASCII &#..;", "UTF records (WML)", "UTF-16", "UTF-16BE", "UTF-16LE",
        "windows-1251", "KOI8-R", "IBM866", "windows-1252", "windows-1257"};
    public static boolean[] enabled = null;
    private static char[][] tables = null;

    static {
        MultiME.classLoaded("hv");
    }

    public static final void init() {
        tables = new char[NAMES.length][];
        byte[] high = new byte[128];
        for (int i = 0; i < 128; i++) {
            high[i] = (byte) (128 + i);
        }
        for (int m = 6; m < NAMES.length; m++) {
            char[] t = new char[256];
            for (int i = 0; i < 128; i++) {
                t[i] = (char) i;
            }
            try {
                new String(high, NAMES[m]).getChars(0, 128, t, 128);
            } catch (Exception e) {
                MultiME.out.println(e.toString());
            }
            tables[m] = t;
        }
        enabled = new boolean[NAMES.length];
        try {
            RecordStore rs = MultiME.openRecordStore("CODEPAGES", false, "hv");
            byte[] rec = rs.getRecord(1);
            rs.closeRecordStore();
            for (int i = 0; i < enabled.length && i < rec.length; i++) {
                enabled[i] = rec[i] != 0;
            }
        } catch (Exception e) {
            for (int i = 0; i < enabled.length; i++) {
                enabled[i] = true;
            }
        }
    }

    public static final void showCodepageMenu() {
        List l = new List(Strings.get(34), List.MULTIPLE, NAMES, null);
        l.setSelectedFlags(enabled);
        l.addCommand(new Command(Strings.get(11), Command.OK, 1));
        l.addCommand(new Command(Strings.get(14), Command.BACK, 2));
        l.setCommandListener(new Encodings());
        WMLEditor.DISPLAY.setCurrent(l);
    }

    public final void commandAction(Command c, Displayable d) {
        if (MultiME.previewCommandAction(this, c, d)) {
            return;
        }
        if (c.getCommandType() == Command.OK) {
            ((List) d).getSelectedFlags(enabled);
            byte[] rec = new byte[enabled.length];
            for (int i = 0; i < rec.length; i++) {
                rec[i] = (byte) (enabled[i] ? 1 : 0);
            }
            try {
                MultiME.deleteRecordStore("CODEPAGES", "hv");
            } catch (Exception e) {
            }
            try {
                RecordStore rs = MultiME.openRecordStore("CODEPAGES", true, "hv");
                rs.addRecord(rec, 0, rec.length);
                rs.closeRecordStore();
            } catch (Exception e) {
                MultiME.out.println(e.toString());
            }
        }
        OptionsScreen.showMainMenu();
    }

    /** a list of the enabled encodings */
    public static final List currentList() {
        EncodingList l = new EncodingList(Strings.get(34));
        int[] modes = new int[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            if (enabled[i]) {
                modes[l.append(NAMES[i], null)] = i;
            }
        }
        if (l.size() == 0) {
            modes[l.append(NAMES[0], null)] = 0;
        }
        l.modes = modes;
        return l;
    }

    public static final int selectedMode(Displayable d) {
        EncodingList l = (EncodingList) d;
        return l.modes[l.getSelectedIndex()];
    }

    public static final char[] getCharMap(int mode) {
        return tables[mode];
    }

    /** the char of the body of a &#...; reference ("65" or "x41") */
    public static final String decodeEntity(String body) {
        try {
            if (body.startsWith("x") || body.startsWith("X")) {
                return String.valueOf((char) Integer.parseInt(body.substring(1), 16));
            }
            return String.valueOf((char) Integer.parseInt(body));
        } catch (Exception e) {
            return "&#" + body + ";";
        }
    }

    public static final String charToString(char c) {
        if (c < 128) {
            return String.valueOf(c);
        }
        return "&#" + (int) c + ";";
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hv");
        enabled = null;
        tables = null;
    }

    public static void staticSuperCleaningRoutine() {
        enabled = null;
        tables = null;
    }
}
