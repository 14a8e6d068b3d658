package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import main.WMLEditor;

import multime.MultiME;

/** what HtmlParser puts in place of each tag when stripping HTML; edited in the options, kept in "MARKUP" */
public final class MarkupStrings implements CommandListener {

    public static String LINK_OPEN, LINK_CLOSE;
    public static String IMAGE_OPEN, IMAGE_CLOSE;
    public static String H1_OPEN, H1_CLOSE;
    public static String H2_OPEN, H2_CLOSE;
    public static String H3_OPEN, H3_CLOSE;
    public static String H4_OPEN, H4_CLOSE;
    public static String H5_OPEN, H5_CLOSE;
    public static String H6_OPEN, H6_CLOSE;
    public static String SPAN_OPEN, SPAN_CLOSE;
    public static String BLOCKQUOTE_OPEN, BLOCKQUOTE_CLOSE;
    public static String P_OPEN, P_CLOSE;
    public static String BR_OPEN, BR_CLOSE;
    public static String OL_OPEN, OL_CLOSE;
    public static String UL_OPEN, UL_CLOSE;
    public static String LI_OPEN, LI_CLOSE;
    public static String PRE_OPEN, PRE_CLOSE;
    public static String HR_OPEN, HR_CLOSE;
    public static String TR_OPEN, TR_CLOSE;
    public static String TH_OPEN, TH_CLOSE;
    public static String TD_OPEN, TD_CLOSE;
    public static String CODE_OPEN, CODE_CLOSE;
    public static String DL_OPEN, DL_CLOSE;
    public static String DT_OPEN, DT_CLOSE;
    public static String DD_OPEN, DD_CLOSE;
    public static String TITLE_OPEN, TITLE_CLOSE;

    private static final String[] TAGS = {"a", "img", "h1", "h2", "h3", "h4", "h5", "h6", "span", "blockquote", "p", "br", "ol", "ul", "li", "pre", "hr", "tr", "th", "td", "code", "dl", "dt", "dd", "title"};
    private static String[] values = null;
    private static int editing = 0;

    static {
        MultiME.classLoaded("hu");
    }

    public static final void init() {
        values = new String[] {
        "[", "]",
        "[img:", "]",
        "\n", "\n",
        "\n", "\n",
        "\n", "\n",
        "\n", "\n",
        "\n", "\n",
        "\n", "\n",
        "", "",
        "\n", "\n",
        "\n", "\n",
        "\n", "",
        "\n", "\n",
        "\n", "\n",
        "\n* ", "",
        "\n", "\n",
        "\n----\n", "",
        "\n", "",
        " | ", "",
        " | ", "",
        "", "",
        "\n", "\n",
        "\n", "",
        "\n  ", "",
        "", "\n"
        };
        try {
            RecordStore rs = MultiME.openRecordStore("MARKUP", false, "hu");
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            for (int i = 0; i < values.length; i++) {
                values[i] = dis.readUTF();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        apply();
    }

    private static void apply() {
        LINK_OPEN = values[0]; LINK_CLOSE = values[1];
        IMAGE_OPEN = values[2]; IMAGE_CLOSE = values[3];
        H1_OPEN = values[4]; H1_CLOSE = values[5];
        H2_OPEN = values[6]; H2_CLOSE = values[7];
        H3_OPEN = values[8]; H3_CLOSE = values[9];
        H4_OPEN = values[10]; H4_CLOSE = values[11];
        H5_OPEN = values[12]; H5_CLOSE = values[13];
        H6_OPEN = values[14]; H6_CLOSE = values[15];
        SPAN_OPEN = values[16]; SPAN_CLOSE = values[17];
        BLOCKQUOTE_OPEN = values[18]; BLOCKQUOTE_CLOSE = values[19];
        P_OPEN = values[20]; P_CLOSE = values[21];
        BR_OPEN = values[22]; BR_CLOSE = values[23];
        OL_OPEN = values[24]; OL_CLOSE = values[25];
        UL_OPEN = values[26]; UL_CLOSE = values[27];
        LI_OPEN = values[28]; LI_CLOSE = values[29];
        PRE_OPEN = values[30]; PRE_CLOSE = values[31];
        HR_OPEN = values[32]; HR_CLOSE = values[33];
        TR_OPEN = values[34]; TR_CLOSE = values[35];
        TH_OPEN = values[36]; TH_CLOSE = values[37];
        TD_OPEN = values[38]; TD_CLOSE = values[39];
        CODE_OPEN = values[40]; CODE_CLOSE = values[41];
        DL_OPEN = values[42]; DL_CLOSE = values[43];
        DT_OPEN = values[44]; DT_CLOSE = values[45];
        DD_OPEN = values[46]; DD_CLOSE = values[47];
        TITLE_OPEN = values[48]; TITLE_CLOSE = values[49];
    }

    private static void save() {
        try {
            MultiME.deleteRecordStore("MARKUP", "hu");
        } catch (Exception e) {
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            for (int i = 0; i < values.length; i++) {
                dos.writeUTF(values[i]);
            }
            byte[] rec = bos.toByteArray();
            RecordStore rs = MultiME.openRecordStore("MARKUP", true, "hu");
            rs.addRecord(rec, 0, rec.length);
            rs.closeRecordStore();
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
    }

    public static final void showMarkupMenu() {
        List l = new List(Strings.get(76), List.IMPLICIT);
        for (int i = 0; i < TAGS.length; i++) {
            l.append("<" + TAGS[i] + ">", null);
        }
        l.setSelectedIndex(editing, true);
        l.addCommand(new Command(Strings.get(14), Command.BACK, 1));
        l.setCommandListener(new MarkupStrings());
        WMLEditor.DISPLAY.setCurrent(l);
    }

    public final void commandAction(Command c, Displayable d) {
        if (MultiME.previewCommandAction(this, c, d)) {
            return;
        }
        if (d instanceof List) {
            if (c == List.SELECT_COMMAND) {
                editing = ((List) d).getSelectedIndex();
                Form f = new Form("<" + TAGS[editing] + ">");
                f.append(new TextField("<" + TAGS[editing] + ">", values[2 * editing], 100, TextField.ANY));
                f.append(new TextField("</" + TAGS[editing] + ">", values[2 * editing + 1], 100, TextField.ANY));
                f.addCommand(new Command(Strings.get(11), Command.OK, 1));
                f.addCommand(new Command(Strings.get(14), Command.BACK, 2));
                f.setCommandListener(this);
                WMLEditor.DISPLAY.setCurrent(f);
            } else {
                OptionsScreen.showMainMenu();
            }
        } else {
            if (c.getCommandType() == Command.OK) {
                Form f = (Form) d;
                values[2 * editing] = ((TextField) f.get(0)).getString();
                values[2 * editing + 1] = ((TextField) f.get(1)).getString();
                apply();
                save();
            }
            showMarkupMenu();
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hu");
        values = null;
        editing = 0;
    }

    public static void staticSuperCleaningRoutine() {
        values = null;
        editing = 0;
    }
}
