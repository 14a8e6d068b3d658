package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A font with the text drawing helpers of the panels, menus and boxes.
 */
public final class TextStyle {
    public Font font;
    public int lineHeight;

    static {
        MultiME.classLoaded("TextStyle");
    }

    public TextStyle(Font f) {
        font = f;
        lineHeight = f.getHeight();
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public void draw(Graphics g, String s, int x, int y, int flags, int color) {
        g.setFont(font);
        g.setColor(color);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    // draws the longest head of s that fits width; consumed[0] is its length (at least 1)
    public void drawWrapped(Graphics g, String s, int x, int y, int width, int color, int[] consumed) {
        int n = s.length();
        while (n > 1 && font.substringWidth(s, 0, n) > width) {
            n--;
        }
        draw(g, s.substring(0, n), x, y, 0, color);
        consumed[0] = n;
    }

    // s if it fits width, else its tail after ".."
    public String truncate(String s, int width) {
        if (font.stringWidth(s) <= width) {
            return s;
        }
        int i = 0;
        while (i < s.length() - 1 && font.stringWidth(".." + s.substring(i)) > width) {
            i++;
        }
        return ".." + s.substring(i);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("TextStyle");
    }

    public static void staticSuperCleaningRoutine() {}
}
