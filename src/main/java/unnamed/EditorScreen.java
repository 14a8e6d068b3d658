package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

import main.WMLEditor;

import multime.MultiME;

/**
 * The editor: shows one document (wrapped, scrolled by keys and hotkeys), edits a part of it
 * in a TextBox, and saves, previews, strips HTML, clears, closes and switches documents.
 */
public final class EditorScreen extends KeyCanvas implements CommandListener {

    public static Vector screens = new Vector();
    public static char currentIndex = 0;
    public static int backgroundColor = 0xFFFFFF;
    public static int textColor = 0x000000;
    public static Font editorFont = null;
    public static byte rotateMode = 0;
    // Menu, Save, Save as, View, Close, Clear screen, Strip HTML
    public static Command saveCommand, closeCommand, menuCommand, saveAsCommand, viewCommand, clearCommand, stripCommand;

    private static final int[] TRANSFORMS = {Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180, Sprite.TRANS_ROT270,
        Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270};
    private static final String[] TAGS = {"<a href=\"\"></a>", "<img src=\"\" alt=\"\"/>", "<br/>", "<p></p>", "<b></b>", "<i></i>", "<u></u>"};
    private static final int CLOSE = 1, STRIP = 2, CANCEL_EDIT = 3;

    public String title = null;
    private String path = null;
    public TextStream document = new TextStream();
    public boolean modified = false;
    private boolean owned = false;
    private int topRow = 0;
    private int[] rowStart = new int[0];
    private int[] rowEnd = new int[0];
    private int rowCount = 0;
    private int layoutWidth = -1;
    private boolean dirty = true;
    private int visibleRows = 1;
    private TextBox editBox = null;
    private List tagList = null;
    private int editStart = 0;
    private int editEnd = 0;
    private int pending = 0;

    static {
        MultiME.classLoaded("gy");
    }

    public static final void prepare() {
        menuCommand = new Command(Strings.get(0), Command.BACK, 1);
        saveCommand = new Command(Strings.get(2), Command.SCREEN, 2);
        saveAsCommand = new Command(Strings.get(3), Command.SCREEN, 3);
        viewCommand = new Command(Strings.get(4), Command.SCREEN, 4);
        closeCommand = new Command(Strings.get(5), Command.SCREEN, 5);
        clearCommand = new Command(Strings.get(73), Command.SCREEN, 6);
        stripCommand = new Command(Strings.get(74), Command.SCREEN, 7);
        editorFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        screens = new Vector();
        currentIndex = 0;
    }

    public static final void reset() {
        screens.removeAllElements();
        currentIndex = 0;
    }

    public static final void applySettings() {
        for (int i = 0; i < screens.size(); i++) {
            EditorScreen s = (EditorScreen) screens.elementAt(i);
            s.dirty = true;
            s.repaint();
        }
    }

    public EditorScreen() {
        super();
        addCommand(menuCommand);
        addCommand(saveCommand);
        addCommand(saveAsCommand);
        addCommand(viewCommand);
        addCommand(closeCommand);
        addCommand(clearCommand);
        addCommand(stripCommand);
        setCommandListener(this);
        screens.addElement(this);
        currentIndex = (char) (screens.size() - 1);
    }

    public void setCommandListener(CommandListener l) {
        super.setCommandListener(l);
        owned = l == this;
    }

    public final synchronized void setContent(char[] c) {
        document = new TextStream();
        document.append(c, 0, c.length);
        topRow = 0;
        changed();
    }

    public final void append(char[] c) {
        append(c, 0, c.length);
    }

    public final synchronized void append(char[] c, int off, int len) {
        document.append(c, off, len);
        changed();
    }

    private void changed() {
        dirty = true;
        repaint();
    }

    /** binds the screen to a file, without touching the text */
    public final void open(String path) {
        this.path = path;
        title = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
        setTitle(title);
        modified = false;
    }

    /** drops a screen that is not needed any more */
    public final void refresh() {
        screens.removeElement(this);
        currentIndex = (char) Math.max(0, Math.min(currentIndex, screens.size() - 1));
    }

    protected void showNotify() {
        int i = screens.indexOf(this);
        if (i >= 0) {
            currentIndex = (char) i;
        }
    }

    private synchronized void layout(int width) {
        if (!dirty && width == layoutWidth) {
            return;
        }
        char[] t = document.substring(0, document.documentLength).toCharArray();
        int[] starts = new int[64];
        int[] ends = new int[64];
        int n = 0;
        int s = 0;
        int x = 0;
        int space = -1;
        for (int i = 0; i <= t.length; i++) {
            int e = -1;
            int next = 0;
            if (i == t.length || t[i] == '\n') {
                e = i;
                next = i + 1;
            } else {
                char c = t[i];
                if (c == ' ') {
                    space = i;
                }
                x += editorFont.charWidth(c < ' ' ? ' ' : c);
                if (x > width && i > s) {
                    e = space > s ? space + 1 : i;
                    next = e;
                }
            }
            if (e >= 0) {
                if (n == starts.length) {
                    int[] a = new int[n * 2];
                    System.arraycopy(starts, 0, a, 0, n);
                    starts = a;
                    a = new int[n * 2];
                    System.arraycopy(ends, 0, a, 0, n);
                    ends = a;
                }
                starts[n] = s;
                ends[n++] = e;
                if (next > i) {
                    x = 0;
                } else {
                    x = editorFont.charsWidth(t, next, i + 1 - next);
                }
                s = next;
                space = -1;
            }
        }
        rowStart = starts;
        rowEnd = ends;
        rowCount = n;
        layoutWidth = width;
        dirty = false;
    }

    public final void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        if (rotateMode == 0 || !WMLEditor.ISMIDP2) {
            draw(g, w, h);
            return;
        }
        boolean turned = (rotateMode & 1) != 0;
        int vw = turned ? h : w;
        int vh = turned ? w : h;
        Image img = Image.createImage(vw, vh);
        draw(img.getGraphics(), vw, vh);
        g.drawRegion(img, 0, 0, vw, vh, TRANSFORMS[rotateMode], 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private void draw(Graphics g, int w, int h) {
        layout(w - 4);
        g.setColor(backgroundColor);
        g.fillRect(0, 0, w, h);
        g.setFont(editorFont);
        g.setColor(textColor);
        int lh = editorFont.getHeight();
        visibleRows = Math.max(1, h / lh);
        topRow = Math.max(0, Math.min(topRow, rowCount - visibleRows));
        for (int i = 0; i < visibleRows && topRow + i < rowCount; i++) {
            int r = topRow + i;
            String s = document.substring(rowStart[r], Math.min(rowEnd[r], document.documentLength));
            g.drawString(s.replace('\t', ' '), 1, i * lh, Graphics.TOP | Graphics.LEFT);
        }
        if (rowCount > visibleRows) {
            g.fillRect(w - 3, topRow * h / rowCount, 2, Math.max(2, visibleRows * h / rowCount));
        }
    }

    private void scroll(int rows) {
        topRow += rows;
        topRow = Math.max(0, Math.min(topRow, rowCount - visibleRows));
        repaint();
    }

    public void onKeyEvent(int mappedKey, int status, int rawCode) {
        int[] hotkeys = {HotkeyMenu.hotkey0, HotkeyMenu.hotkey1, HotkeyMenu.hotkey2, HotkeyMenu.hotkey3, HotkeyMenu.hotkey4,
            HotkeyMenu.hotkey5, HotkeyMenu.hotkey6, HotkeyMenu.hotkey7, HotkeyMenu.hotkey8, HotkeyMenu.hotkey9,
            HotkeyMenu.hotkey10, HotkeyMenu.hotkey11, HotkeyMenu.hotkey12, HotkeyMenu.hotkey13, HotkeyMenu.hotkey14,
            HotkeyMenu.hotkey15};
        for (int f = 0; f < hotkeys.length; f++) {
            if (hotkeys[f] == mappedKey || hotkeys[f] == rawCode) {
                if (f < 4 || (owned && status == 0)) {
                    function(f);
                }
                return;
            }
        }
        switch (mappedKey) {
            case 16:
                function(0);
                break;
            case 17:
                function(1);
                break;
            case 14:
                function(2);
                break;
            case 15:
                function(3);
                break;
            default:
                if (owned && status == 0 && getGameAction(rawCode - 16383) == Canvas.FIRE) {
                    function(4);
                }
        }
    }

    /** the hotkey functions, in the order of the hotkey menu */
    private void function(int f) {
        int size = screens.size();
        switch (f) {
            case 0:
                scroll(-1);
                break;
            case 1:
                scroll(1);
                break;
            case 2:
                scroll(1 - visibleRows);
                break;
            case 3:
                scroll(visibleRows - 1);
                break;
            case 4:
                edit();
                break;
            case 5:
                if (path != null) {
                    new FileSaver(path);
                } else {
                    new FileSaver();
                }
                break;
            case 6:
                setContent(new char[0]);
                modified = true;
                break;
            case 7:
                confirm(94, STRIP);
                break;
            case 8:
                if (modified) {
                    confirm(7, CLOSE);
                } else {
                    close();
                }
                break;
            case 9:
                new FileViewer();
                break;
            case 10:
                WMLEditor.DISPLAY.setCurrent(MainMenu.createMainMenu());
                break;
            case 11:
            case 12:
                if (size > 0) {
                    currentIndex = (char) ((currentIndex + (f == 11 ? 1 : size - 1)) % size);
                    WMLEditor.DISPLAY.setCurrent((EditorScreen) screens.elementAt(currentIndex));
                }
                break;
            case 13:
                new FileSaver();
                break;
            case 14:
                if (path != null) {
                    if (!modified) {
                        close();
                    }
                    new FileViewer(path);
                }
                break;
            case 15:
                rotateMode = (byte) ((rotateMode + 1) % 8);
                OptionsScreen.saveOptions();
                applySettings();
                break;
        }
    }

    private void confirm(int text, int action) {
        pending = action;
        Alert a = new Alert(Strings.get(action == STRIP ? 74 : 5), Strings.get(text), null, null);
        a.setTimeout(Alert.FOREVER);
        a.addCommand(new Command(Strings.get(8), Command.OK, 1));
        a.addCommand(new Command(Strings.get(9), Command.BACK, 2));
        a.setCommandListener(this);
        WMLEditor.DISPLAY.setCurrent(a);
    }

    private void close() {
        int i = screens.indexOf(this);
        screens.removeElement(this);
        if (screens.size() > 0) {
            currentIndex = (char) Math.max(0, Math.min(i - 1, screens.size() - 1));
            WMLEditor.DISPLAY.setCurrent((EditorScreen) screens.elementAt(currentIndex));
        } else {
            currentIndex = 0;
            WMLEditor.DISPLAY.setCurrent(MainMenu.createMainMenu());
        }
    }

    private void strip() {
        document.seek(0);
        document = new HtmlParser(document).parse();
        document.seek(0);
        topRow = 0;
        modified = true;
        changed();
    }

    /** edits the text from the top row on (at most 2000 chars, ending at a line end if there is one) */
    private void edit() {
        layout(layoutWidth < 0 ? getWidth() - 4 : layoutWidth);
        int len = document.documentLength;
        editStart = topRow < rowCount ? rowStart[topRow] : len;
        editEnd = Math.min(len, editStart + 2000);
        if (editEnd < len) {
            for (int i = editEnd - 1; i > editStart; i--) {
                if (document.charAt(i) == '\n') {
                    editEnd = i + 1;
                    break;
                }
            }
        }
        String text = document.substring(editStart, editEnd);
        editBox = new TextBox(Strings.get(6), null, text.length() + 2000, TextField.ANY);
        editBox.setString(text);
        editBox.addCommand(new Command(Strings.get(11), Command.OK, 1));
        editBox.addCommand(new Command(Strings.get(12), Command.BACK, 2));
        editBox.addCommand(new Command(Strings.get(61), Command.SCREEN, 3));
        editBox.setCommandListener(this);
        WMLEditor.DISPLAY.setCurrent(editBox);
    }

    public final void commandAction(Command c, Displayable d) {
        if (MultiME.previewCommandAction(this, c, d)) {
            return;
        }
        if (d == editBox) {
            if (c.getCommandType() == Command.OK) {
                document.replace(editStart, editEnd, editBox.getString());
                modified = true;
                changed();
                WMLEditor.DISPLAY.setCurrent(this);
            } else if (c.getCommandType() == Command.BACK) {
                confirm(7, CANCEL_EDIT);
            } else {
                tagList = new List(Strings.get(61), List.IMPLICIT);
                for (int i = 62; i <= 68; i++) {
                    tagList.append(Strings.get(i), null);
                }
                tagList.addCommand(new Command(Strings.get(14), Command.BACK, 1));
                tagList.setCommandListener(this);
                WMLEditor.DISPLAY.setCurrent(tagList);
            }
        } else if (d == tagList) {
            if (c == List.SELECT_COMMAND) {
                editBox.insert(TAGS[tagList.getSelectedIndex()], editBox.getCaretPosition());
            }
            WMLEditor.DISPLAY.setCurrent(editBox);
        } else if (d instanceof Alert) {
            boolean yes = c.getCommandType() == Command.OK;
            if (yes && pending == CLOSE) {
                close();
            } else if (yes && pending == STRIP) {
                strip();
                WMLEditor.DISPLAY.setCurrent(this);
            } else if (!yes && pending == CANCEL_EDIT) {
                WMLEditor.DISPLAY.setCurrent(editBox);
            } else {
                WMLEditor.DISPLAY.setCurrent(this);
            }
        } else if (c == menuCommand) {
            function(10);
        } else if (c == saveCommand) {
            function(5);
        } else if (c == saveAsCommand) {
            function(13);
        } else if (c == viewCommand) {
            if (WMLEditor.PREVIEW) {
                new FileSaver(true);
            }
        } else if (c == closeCommand) {
            function(8);
        } else if (c == clearCommand) {
            function(6);
        } else if (c == stripCommand) {
            function(7);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gy");
        screens = new Vector();
        currentIndex = 0;
        backgroundColor = 0xFFFFFF;
        textColor = 0x000000;
        editorFont = null;
        rotateMode = 0;
    }

    public static void staticSuperCleaningRoutine() {
        screens = null;
        editorFont = null;
    }
}
