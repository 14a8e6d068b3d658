package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Static helpers: keys, rotated screen size, alerts, the status box, paths and name patterns.
 */
public final class CommanderUtils {

    static {
        MultiME.classLoaded("ConnectionUtils");
    }

    public static String toHex(int v, int digits) {
        String s = Integer.toHexString(v).toUpperCase();
        while (s.length() < digits) {
            s = "0" + s;
        }
        return s;
    }

    // size of the unrotated picture
    public static int widthOf(Canvas c) {
        return SettingsForm.rotation == 0 ? c.getWidth() : c.getHeight();
    }

    public static int heightOf(Canvas c) {
        return SettingsForm.rotation == 0 ? c.getHeight() : c.getWidth();
    }

    // turns the arrows with the picture (rotation 1 = 90 degrees clockwise, 2 = counter-clockwise)
    public static int mapGameAction(int ga) {
        if (SettingsForm.rotation == 0) {
            return ga;
        }
        int[] from = { Canvas.UP, Canvas.RIGHT, Canvas.DOWN, Canvas.LEFT };
        for (int i = 0; i < 4; i++) {
            if (from[i] == ga) {
                return from[(i + (SettingsForm.rotation == 1 ? 3 : 1)) % 4];
            }
        }
        return ga;
    }

    public static int normalizeKey(int keyCode) {
        return keyCode;
    }

    public static String translateKey(Canvas c, int keyCode) {
        try {
            return c.getKeyName(keyCode).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    // the names the canvases test: SOFT1, SOFT2, SOFT3, BACK, C
    public static String getKeyName(String name) {
        if (name.equals("LEFT SOFT") || name.equals("SOFT LEFT")) {
            return "SOFT1";
        }
        if (name.equals("RIGHT SOFT") || name.equals("SOFT RIGHT")) {
            return "SOFT2";
        }
        if (name.equals("CLEAR")) {
            return "C";
        }
        return name;
    }

    public static void showAlert(String title, String msg, final Displayable next) {
        final Alert a = new Alert(title, msg, null, null);
        a.setTimeout(Alert.FOREVER);
        // after the soft-key menu's own switch (PopupMenuCanvas.showScreen's DisplaySwitcher)
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ex) {
                }
                FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(a, next);
            }
        }.start();
    }

    // the status box of the main screen, shown while its state is 14
    public static void showStatus(String title, String line1, String line2, int hint) {
        AppMain m = MiniCommander.mainScreen;
        m.statusTitle = title;
        m.statusLine1 = line1;
        m.statusLine2 = line2;
        m.statusHint = hint;
        m.repaint();
        m.serviceRepaints();
    }

    // "/e/a/b/" and "/e/a/f.txt" give "/e/a/"
    public static String parentPath(String p) {
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.substring(0, p.lastIndexOf('/') + 1);
    }

    public static String fileName(String p) {
        return p.substring(p.lastIndexOf('/') + 1);
    }

    // * is any run of characters, ? one character
    public static boolean matches(String name, String pattern) {
        if (!SettingsForm.caseSensitive) {
            name = name.toLowerCase();
            pattern = pattern.toLowerCase();
        }
        return match(name, 0, pattern, 0);
    }

    private static boolean match(String s, int i, String p, int j) {
        while (j < p.length()) {
            char c = p.charAt(j);
            if (c == '*') {
                for (int k = i; k <= s.length(); k++) {
                    if (match(s, k, p, j + 1)) {
                        return true;
                    }
                }
                return false;
            }
            if (i >= s.length() || (c != '?' && c != s.charAt(i))) {
                return false;
            }
            i++;
            j++;
        }
        return i == s.length();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ConnectionUtils");
    }

    public static void staticSuperCleaningRoutine() {}
}
