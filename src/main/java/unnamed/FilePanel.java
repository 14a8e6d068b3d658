package unnamed;

import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * One panel of the main screen: a folder of the phone ("/e/dir/"), the list of roots (""), or the
 * folder of the FTP server ("ftp://host:port/dir/"), with its cursor.
 */
public final class FilePanel {
    public AppMain owner;
    public String path = "";
    public int x, left, top, firstRow, cursorRow, width, rows;
    public String[] entries = new String[0];
    public long[] sizes = new long[0];
    public long[] dates = new long[0];

    static {
        MultiME.classLoaded("ListItem");
    }

    public FilePanel(AppMain owner) {
        this.owner = owner;
    }

    public boolean isRemote() {
        return path.startsWith("ftp:");
    }

    public int getCursor() {
        return cursorRow;
    }

    public void setCursor(int i) {
        cursorRow = Math.max(0, Math.min(i, entries.length - 1));
        if (cursorRow < firstRow) {
            firstRow = cursorRow;
        }
        if (rows > 0 && cursorRow >= firstRow + rows) {
            firstRow = cursorRow - rows + 1;
        }
        if (firstRow > Math.max(0, entries.length - rows)) {
            firstRow = Math.max(0, entries.length - rows);
        }
    }

    public String current() {
        return entries.length == 0 ? null : entries[cursorRow];
    }

    // puts the cursor on the entry of this name
    public void select(String name) {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].equals(name)) {
                setCursor(i);
            }
        }
    }

    // sets the entries (".." first) and sorts them
    public void setEntries(Vector names, Vector lengths, Vector times) {
        String cur = current();
        boolean up = path.length() > 0 && !(isRemote() && path.indexOf('/', 6) == path.length() - 1);
        int n = names.size() + (up ? 1 : 0);
        entries = new String[n];
        sizes = new long[n];
        dates = new long[n];
        int k = 0;
        if (up) {
            sizes[k] = -1;
            entries[k++] = "..";
        }
        for (int i = 0; i < names.size(); i++, k++) {
            entries[k] = (String) names.elementAt(i);
            sizes[k] = lengths == null ? -1 : ((Long) lengths.elementAt(i)).longValue();
            dates[k] = times == null ? 0 : ((Long) times.elementAt(i)).longValue();
        }
        firstRow = 0;
        setCursor(0);
        refresh();
        if (cur != null) {
            select(cur);
        }
    }

    // sorts the entries again by SettingsForm.sortMode, folders first
    public void refresh() {
        String cur = current();
        int start = entries.length > 0 && entries[0].equals("..") ? 1 : 0;
        for (int i = start + 1; i < entries.length; i++) {
            for (int j = i; j > start && before(j, j - 1); j--) {
                String e = entries[j]; entries[j] = entries[j - 1]; entries[j - 1] = e;
                long s = sizes[j]; sizes[j] = sizes[j - 1]; sizes[j - 1] = s;
                long d = dates[j]; dates[j] = dates[j - 1]; dates[j - 1] = d;
            }
        }
        if (cur != null) {
            select(cur);
        }
    }

    private boolean before(int a, int b) {
        boolean da = entries[a].endsWith("/"), db = entries[b].endsWith("/");
        if (da != db) {
            return da;
        }
        int mode = SettingsForm.sortMode;
        if (mode == 5) {
            return false;
        }
        int c = 0;
        if (mode == 1 || mode == 4) {
            c = extension(entries[a]).compareTo(extension(entries[b]));
        } else if (mode == 2 && sizes[a] != sizes[b]) {
            c = sizes[a] < sizes[b] ? -1 : 1;
        } else if (mode == 3 && dates[a] != dates[b]) {
            c = dates[a] < dates[b] ? -1 : 1;
        }
        if (c == 0) {
            c = entries[a].toLowerCase().compareTo(entries[b].toLowerCase());
        }
        return c < 0;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 || name.endsWith("/") ? "" : name.substring(dot + 1).toLowerCase();
    }

    // lists the folder again: the roots, a folder of the phone, or the FTP folder
    public void reload() {
        Vector names = new Vector(), lengths = null, times = null;
        if (isRemote()) {
            new FtpListThread(owner).start();
            return;
        }
        try {
            if (path.length() == 0) {
                String[] roots = FileStorage.listRoots();
                for (int i = 0; i < roots.length; i++) {
                    names.addElement(roots[i]);
                }
            } else {
                FileStorage folder = new FileStorage();
                folder.open(path, Connector.READ);
                String[] list = folder.list("", SettingsForm.showHidden != 0);
                folder.close();
                boolean details = SettingsForm.showSizes || SettingsForm.sortMode == 2 || SettingsForm.sortMode == 3;
                if (details) {
                    lengths = new Vector();
                    times = new Vector();
                }
                for (int i = 0; i < list.length; i++) {
                    names.addElement(list[i]);
                    if (details) {
                        long size = -1, date = 0;
                        if (!list[i].endsWith("/")) {
                            FileStorage file = new FileStorage();
                            file.open(path + list[i], Connector.READ);
                            size = file.size();
                            date = FileConnections.getLastModified(file.con);
                            file.close();
                        }
                        lengths.addElement(new Long(size));
                        times.addElement(new Long(date));
                    }
                }
            }
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
        setEntries(names, lengths, times);
    }

    public String parentPath() {
        String p = CommanderUtils.parentPath(path);
        return p.equals("/") ? "" : p;
    }

    public void paint(Graphics g, boolean active) {
        TextStyle style = AppMain.style;
        int h = style.lineHeight;
        int panelHeight = rows * h;
        g.setColor(SettingsForm.colorPanelBackground);
        g.fillRect(left, top, width, panelHeight);
        g.setColor(SettingsForm.colorPanelBorder);
        g.drawRect(left, top - 1, width - 1, panelHeight + 1);
        if (SettingsForm.showHeader) {
            g.setColor(active ? SettingsForm.colorPanelBorder : SettingsForm.colorPanelBackground);
            g.fillRect(left, top - h - 1, width, h);
            style.draw(g, style.truncate(path.length() == 0 ? "/" : path, width - 2), left + 1, top - h - 1, 0,
                    active ? SettingsForm.colorPanelBackground : SettingsForm.colorHeaderText);
        }
        g.setClip(left, top, width, panelHeight);
        for (int r = 0; r < rows && firstRow + r < entries.length; r++) {
            int i = firstRow + r;
            int y = top + r * h;
            boolean folder = entries[i].endsWith("/") || entries[i].equals("..");
            int color = folder ? SettingsForm.colorDirectory : SettingsForm.colorFileText;
            if (active && i == cursorRow) {
                g.setColor(SettingsForm.colorCursorBackground);
                g.fillRect(left + 1, y, width - 2, h);
                color = SettingsForm.colorCursorText;
            }
            int tx = left + 2;
            if (SettingsForm.showIcons && SettingsForm.listStyle != 2) {
                g.setColor(color);
                if (folder && MenuLabels.iconSet == 0) {
                    g.fillRect(tx, y + h / 2 - 2, 5, 5);
                } else {
                    g.drawRect(tx, y + h / 2 - 2, 4, 4);
                }
                tx += 8;
            }
            String size = SettingsForm.showSizes && SettingsForm.listStyle == 0 && sizes[i] >= 0 ? String.valueOf(sizes[i]) : "";
            int sw = size.length() > 0 ? style.stringWidth(size) + 4 : 0;
            style.draw(g, style.truncate(entries[i], left + width - tx - sw - 2), tx, y, 0, color);
            if (sw > 0) {
                style.draw(g, size, left + width - sw, y, 0, color);
            }
        }
        g.setClip(0, 0, owner.width, CommanderUtils.heightOf(owner));
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ListItem");
    }

    public static void staticSuperCleaningRoutine() {}
}
