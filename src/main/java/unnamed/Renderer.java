package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The entry list of a popup menu (PopupMenuCanvas): selection, one submenu level, drawing.
 */
public final class Renderer {
    public PopupMenuCanvas owner;
    public Image background;
    public TextStyle style;
    public Vector items = new Vector();
    public MenuEntry[] submenu = null;
    public int selected = 0;
    private int parentSelected = 0;

    static {
        MultiME.classLoaded("Renderer");
    }

    public Renderer(PopupMenuCanvas owner, Image bg, TextStyle style) {
        this.owner = owner;
        background = bg;
        this.style = style;
    }

    public void addItem(int id, String name) {
        items.addElement(new MenuEntry(id, name));
    }

    public void init() {
        selected = 0;
        submenu = null;
    }

    private MenuEntry entry(int i) {
        return submenu != null ? submenu[i] : (MenuEntry) items.elementAt(i);
    }

    public int getItemCount() {
        return submenu != null ? submenu.length : items.size();
    }

    public MenuEntry getSelected() {
        return entry(selected);
    }

    public int selectIndex(int i) {
        if (i < 0 || i >= getItemCount()) {
            return 0;
        }
        selected = i;
        if (entry(i).submenu != null) {
            openSubmenu(true);
            return 2;
        }
        return 1;
    }

    public int closeSubmenu() {
        if (submenu == null) {
            return -1;
        }
        submenu = null;
        selected = parentSelected;
        return 0;
    }

    public void openSubmenu(boolean b) {
        if (submenu == null && getSelected().submenu != null) {
            submenu = getSelected().submenu;
            parentSelected = selected;
            selected = 0;
        }
    }

    public void moveUp() {
        selected = (selected + getItemCount() - 1) % getItemCount();
    }

    public void moveDown() {
        selected = (selected + 1) % getItemCount();
    }

    public void moveLeft() {
        closeSubmenu();
    }

    public void moveRight() {
        openSubmenu(true);
    }

    public void reset() {
        submenu = null;
    }

    // box at (x, y) kept inside the background; (-1, -1) centres it
    public void draw(Graphics g, int x, int y) {
        int n = getItemCount();
        int h = style.lineHeight;
        int w = 0;
        for (int i = 0; i < n; i++) {
            w = Math.max(w, style.stringWidth((i + 1) + " " + entry(i).name));
        }
        int bw = background.getWidth(), bh = background.getHeight();
        w = Math.min(w + 8, bw);
        int rows = Math.min(n, (bh - 4) / h);
        int boxH = rows * h + 4;
        if (x == -1 && y == -1) {
            x = (bw - w) / 2;
            y = (bh - boxH) / 2;
        }
        x = Math.max(0, Math.min(x, bw - w));
        y = Math.max(0, Math.min(y, bh - boxH));
        g.setColor(SettingsForm.colorMenuBackground);
        g.fillRect(x, y, w, boxH);
        g.setColor(SettingsForm.colorMenuText);
        g.drawRect(x, y, w - 1, boxH - 1);
        int first = Math.max(0, selected - rows + 1);
        for (int r = 0; r < rows; r++) {
            int i = first + r;
            int color = i == selected ? SettingsForm.colorMenuHighlight : SettingsForm.colorMenuText;
            if (i == selected) {
                g.setColor(color);
                g.drawRect(x + 1, y + 2 + r * h, w - 3, h - 1);
            }
            style.draw(g, (i < 9 ? (i + 1) + " " : "  ") + entry(i).name, x + 4, y + 2 + r * h, 0, color);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("Renderer");
    }

    public static void staticSuperCleaningRoutine() {}
}
