package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

import multime.FakeDisplay;
import multime.MultiME;
import multime.io.FakeConnector;
import multime.misc.PublicKeys;

/**
 * The main screen of MiniCommander: two panels, the status box and the FTP client.
 * Keys: UP/DOWN cursor, LEFT/RIGHT other panel, FIRE open, SOFT1 menu, SOFT2 advanced menu,
 * * extra menu, # FTP connect/disconnect, 5 properties, 0 exit.
 */
public final class AppMain extends Canvas implements PublicKeys, CommandListener {
    public static Image menuBackground;
    public static TextStyle menuStyle;
    public static TextStyle style;
    public FilePanel[] panels;
    public int activePanel = 0;
    public int otherPanel = 1;
    public int state = 0;
    public boolean searching = false;
    public boolean[] cancelRequest = new boolean[1];
    public int mode = 0;
    public int width;
    public SettingsForm settings;
    public String currentItem;
    public String lastTransfer;
    public String finishedTransfer;
    public boolean visible = true;
    public int lastMode = 0;
    public String statusTitle = "", statusLine1 = "", statusLine2 = "";
    public int statusHint = 0;
    public int remotePanel = -1;
    public String ftpHost;
    public int ftpPort = 21;
    public long transferred;
    public String transferName;
    private StreamConnection control;
    private InputStream controlIn;
    private OutputStream controlOut;
    private boolean upload, resuming;
    private final Object ftpLock = new Object();
    private Image buffer;
    private TextBox editor, serverBox;
    private String editPath;
    private Command backCommand = new Command(MenuLabels.backLabel, Command.BACK, 1);
    private Command okCommand = new Command(MenuLabels.okLabel, Command.OK, 1);
    private Command saveCommand = new Command(MenuLabels.saveLabel, Command.SCREEN, 1);

    static {
        MultiME.classLoaded("AppMain");
    }

    public AppMain() {
        setFullScreenMode(true);
        style = menuStyle = new TextStyle(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        panels = new FilePanel[] { new FilePanel(this), new FilePanel(this) };
        settings = new SettingsForm(this);
    }

    private void show(Displayable d) {
        FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(d);
    }

    // ---- settings, layout and drawing

    public void loadAll() throws Exception {
        settings.reloadOptions();
        if (SettingsForm.rememberFolders != 0) {
            panels[0].path = SettingsForm.leftPanelPath;
            panels[1].path = SettingsForm.rightPanelPath;
        }
        for (int i = 0; i < 2; i++) {
            panels[i].reload();
            panels[i].setCursor(SettingsForm.rememberFolders != 0 ? SettingsForm.cursorPositions[i] : 0);
        }
        refresh(-1);
        repaint();
    }

    // keeps the local folders of both panels for the next start
    public void storeFolders() {
        SettingsForm.leftPanelPath = panels[0].isRemote() ? "" : panels[0].path;
        SettingsForm.rightPanelPath = panels[1].isRemote() ? "" : panels[1].path;
        SettingsForm.cursorPositions[0] = panels[0].getCursor();
        SettingsForm.cursorPositions[1] = panels[1].getCursor();
    }

    public void applySettings() {
        style = menuStyle = new TextStyle(Font.getFont(Font.FACE_SYSTEM,
                SettingsForm.useBoldFont ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_SMALL));
        width = CommanderUtils.widthOf(this);
        int height = CommanderUtils.heightOf(this);
        if (menuBackground == null || menuBackground.getWidth() != width || menuBackground.getHeight() != height) {
            menuBackground = Image.createImage(width, height);
            buffer = Image.createImage(width, height);
        }
    }

    public void applySortMode() {
        panels[0].refresh();
        panels[1].refresh();
    }

    // panel geometry from SettingsForm.viewMode: 0 halves, 1 active panel only, 2 active panel wide, 3 2/3 + 1/3
    private void layout() {
        int h = style.lineHeight;
        int head = SettingsForm.showHeader ? h + 1 : 1;
        int w0 = width / 2;
        if (SettingsForm.viewMode == 1) {
            w0 = activePanel == 0 ? width : 0;
        } else if (SettingsForm.viewMode == 2) {
            w0 = activePanel == 0 ? width * 2 / 3 : width / 3;
        } else if (SettingsForm.viewMode == 3) {
            w0 = width * 2 / 3;
        }
        for (int i = 0; i < 2; i++) {
            FilePanel p = panels[i];
            p.left = i == 0 ? 0 : w0;
            p.width = i == 0 ? w0 : width - w0;
            p.top = head;
            p.x = h;
            p.rows = (CommanderUtils.heightOf(this) - head - h - 2) / h;
            p.setCursor(p.getCursor());
        }
    }

    public void setSelectedItem(int i) {
        FilePanel p = panels[activePanel];
        if (i >= 0) {
            p.setCursor(i);
        }
        String entry = p.current();
        currentItem = entry == null || entry.equals("..") || p.path.length() == 0 ? null : p.path + entry;
    }

    // draws the panels and the status line into menuBackground
    public synchronized void refresh(int panel) {
        if (menuBackground == null) {
            applySettings();
        }
        layout();
        setSelectedItem(-1);
        Graphics g = menuBackground.getGraphics();
        int h = style.lineHeight, height = menuBackground.getHeight();
        if (panel == -1) {
            g.setColor(SettingsForm.colorPanelBorder);
            g.fillRect(0, 0, width, height);
        }
        for (int i = 0; i < 2; i++) {
            if ((panel == -1 || panel == i) && panels[i].width > 0) {
                panels[i].paint(g, i == activePanel);
            }
        }
        FilePanel p = panels[activePanel];
        String s = currentItem != null ? currentItem : p.path;
        if (SettingsForm.showDetails != 0 && p.current() != null && p.sizes[p.getCursor()] >= 0) {
            s = p.sizes[p.getCursor()] + " B " + s;
        }
        g.setColor(SettingsForm.colorStatusBackground);
        g.fillRect(0, height - h, width, h);
        style.draw(g, style.truncate(s, width - 2), 1, height - h, 0, SettingsForm.colorStatusText);
    }

    public synchronized void paint(Graphics g) {
        if (menuBackground == null) {
            refresh(-1);
        }
        Graphics bg = buffer.getGraphics();
        bg.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (state == 14) {
            new MessageBox(bg, style).drawMessage(statusTitle, statusLine1, statusLine2, statusHint);
        }
        if (SettingsForm.rotation == 0) {
            g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            Sprite sprite = new Sprite(buffer);
            if (SettingsForm.rotation == 1) {
                sprite.setPosition(getWidth() - 1, 0);
                sprite.setTransform(Sprite.TRANS_ROT90);
            } else {
                sprite.setPosition(0, getHeight() - 1);
                sprite.setTransform(Sprite.TRANS_ROT270);
            }
            sprite.paint(g);
        }
    }

    protected void sizeChanged(int w, int h) {
        if (menuBackground != null) {
            applySettings();
            refresh(-1);
        }
    }

    // ---- keys

    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyPressed(int keyCode) {
        if (state == 14) {
            // any key cancels the search, delete or transfer shown in the status box
            cancelRequest[0] = true;
            return;
        }
        handleKey(keyCode, false);
    }

    public void __keyRepeated(int keyCode) {
        if (state != 14) {
            handleKey(keyCode, true);
        }
    }

    public void __keyReleased(int keyCode) {
    }

    private void handleKey(int keyCode, boolean repeat) {
        String name = CommanderUtils.getKeyName(CommanderUtils.translateKey(this, keyCode));
        if (!repeat) {
            if (keyCode == KEY_STAR) {
                show(new ExtraMenu(this, menuBackground, true));
                return;
            } else if (keyCode == KEY_POUND) {
                if (remotePanel >= 0) {
                    new FtpDisconnectThread(this).start();
                } else {
                    askServer();
                }
                return;
            } else if (keyCode == KEY_NUM5) {
                new PropertiesThread(this).start();
                return;
            } else if (keyCode == KEY_NUM0) {
                storeFolders();
                settings.saveOptions();
                MiniCommander.instance.notifyDestroyed();
                return;
            } else if (name.equals("SOFT1") || name.equals("SOFT2")) {
                show(new SimpleMenu(this, menuBackground, name.equals("SOFT2")));
                return;
            }
        }
        int ga = -1;
        try {
            ga = CommanderUtils.mapGameAction(getGameAction(keyCode));
        } catch (Exception e) {
        }
        FilePanel p = panels[activePanel];
        if (ga == UP) {
            p.setCursor(p.getCursor() - 1);
        } else if (ga == DOWN) {
            p.setCursor(p.getCursor() + 1);
        } else if ((ga == LEFT || ga == RIGHT) && !repeat) {
            otherPanel = activePanel;
            activePanel = 1 - activePanel;
        } else if (ga == FIRE && !repeat) {
            open(SettingsForm.defaultAction, false);
            return;
        } else {
            return;
        }
        refresh(-1);
        repaint();
    }

    // ---- menus

    public void runCommand(int id) {
        FilePanel p = panels[activePanel];
        if (id == 1) {
            if (remotePanel < 0) {
                CommanderUtils.showAlert(MenuLabels.errorTitle, MenuLabels.noConnectionMessage, this);
            } else if (activePanel == remotePanel) {
                mode = lastMode;
                new FtpDownloadThread(this).start();
            } else {
                new FtpUploadThread(this).start();
            }
        } else if (id == 2) {
            if (currentItem == null || p.isRemote()) {
                CommanderUtils.showAlert(MenuLabels.unavailableTitle, MenuLabels.unavailableMessage, this);
                return;
            }
            cancelRequest[0] = false;
            state = 14;
            CommanderUtils.showStatus(MenuLabels.progressTitle, currentItem, "", 4);
            new DeleteTask(this, currentItem).start();
        } else if (id == 3) {
            NewFolderForm form = new NewFolderForm(this);
            if (p.path.length() != 0) {
                show(form);
            }
        }
    }

    public void runAdvancedCommand(int id) {
        if (id == 1) {
            show(new SearchForm(this));
        } else if (id == 2) {
            settings.buildForm();
            show(settings);
        } else if (id == 3) {
            show(new SettingsList(this));
        }
    }

    public void update() {
        new PanelsReloadThread(this).start();
    }

    public void refresh() throws Exception {
        panels[activePanel].reload();
        panels[otherPanel].reload();
        refresh(-1);
        repaint();
    }

    public void select(int index) throws Exception {
        panels[activePanel].setCursor(index);
        refresh(-1);
        repaint();
    }

    // properties of the cursor entry: its size and the free space
    public void showProperties() throws Exception {
        if (currentItem == null || panels[activePanel].isRemote()) {
            CommanderUtils.showAlert(MenuLabels.unavailableTitle, MenuLabels.unavailableMessage, this);
            return;
        }
        FileStorage f = new FileStorage();
        f.open(currentItem, Connector.READ);
        long size = currentItem.endsWith("/") ? FileConnections.getDirectorySize(f.con, SettingsForm.showHidden != 0) : f.size();
        long free = FileConnections.getAvailableSize(f.con);
        f.close();
        CommanderUtils.showAlert(MenuLabels.propertiesTitle, currentItem + "\n" + size + " B\n" + free + " B "
                + MenuLabels.freeLabel, this);
    }

    // ---- open, view, edit

    public void open(int mode, boolean now) {
        lastMode = mode;
        this.mode = mode;
        if (now) {
            try {
                open(mode);
            } catch (Exception e) {
                CommanderUtils.showAlert(MenuLabels.errorTitle, e.getMessage(), this);
            }
        } else {
            new OpenEntryThread(this).start();
        }
    }

    // on the cursor entry: enter a folder, fetch a remote file, or show a file (1 view, 2 edit, 3 menu)
    public void open(int mode) throws Exception {
        FilePanel p = panels[activePanel];
        String entry = p.current();
        if (entry == null) {
            return;
        }
        if (p.isRemote()) {
            if (entry.endsWith("/") || entry.equals("..")) {
                command(entry.equals("..") ? "CDUP" : "CWD " + entry.substring(0, entry.length() - 1), "2");
                changedDir();
                listFiles();
                new CursorResetThread(this).start();
            } else {
                fetch(mode);
            }
            return;
        }
        if (entry.equals("..")) {
            String from = p.path;
            p.path = p.parentPath();
            p.reload();
            p.select(from.substring(p.path.length()));
        } else if (p.path.length() == 0 || entry.endsWith("/")) {
            p.path = p.path + entry;
            p.reload();
        } else if (mode == 3) {
            show(new SimpleMenu(this, menuBackground, false));
            return;
        } else {
            showText(p.path + entry, mode == 2);
            return;
        }
        refresh(-1);
        repaint();
    }

    private void showText(String path, boolean edit) throws Exception {
        FileStorage f = new FileStorage();
        f.open(path, Connector.READ);
        int max = SettingsForm.maxFileSize * 1024;
        byte[] data = new byte[(int) Math.min(f.size(), max)];
        DataInputStream in = f.openDataInputStream();
        in.readFully(data);
        in.close();
        f.close();
        editor = new TextBox(CommanderUtils.fileName(path), null, Math.max(max, data.length),
                edit ? TextField.ANY : TextField.ANY | TextField.UNEDITABLE);
        editor.setString(new String(data, "UTF-8"));
        editor.addCommand(backCommand);
        if (edit) {
            editor.addCommand(saveCommand);
        }
        editor.setCommandListener(this);
        editPath = path;
        show(editor);
    }

    public void save() throws Exception {
        byte[] data = editor.getString().getBytes("UTF-8");
        FileStorage f = new FileStorage();
        try {
            f.open(editPath);
            if (f.exists()) {
                f.delete();
                f.close();
                f.open(editPath);
            }
            f.create();
            DataOutputStream out = f.openDataOutputStream();
            out.write(data);
            out.close();
        } catch (Exception e) {
            CommanderUtils.showAlert(MenuLabels.errorTitle, e.getMessage(), editor);
            return;
        } finally {
            f.close();
        }
        panels[activePanel].reload();
        refresh(-1);
        show(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (MultiME.previewCommandAction(this, c, d)) {
            return;
        }
        if (c == okCommand) {
            SettingsForm.ftpAddress = serverBox.getString().trim();
            settings.saveOptions();
            show(this);
            new FtpConnectThread(this).start();
        } else if (c == saveCommand) {
            new TextSaveThread(this).start();
        } else {
            show(this);
        }
    }

    // ---- FTP client (SettingsForm.ftpAddress = ftp://user[:password]@host[:port]/dir/, else the password setting)

    private void askServer() {
        serverBox = new TextBox(MenuLabels.serverLabel, SettingsForm.ftpAddress, 255, TextField.ANY);
        serverBox.addCommand(backCommand);
        serverBox.addCommand(okCommand);
        serverBox.setCommandListener(this);
        show(serverBox);
    }

    public void connect() throws Exception {
        String rest = SettingsForm.ftpAddress;
        if (rest.startsWith("ftp://")) {
            rest = rest.substring(6);
        }
        String dir = "";
        if (rest.indexOf('/') >= 0) {
            dir = rest.substring(rest.indexOf('/'));
            rest = rest.substring(0, rest.indexOf('/'));
        }
        String user = "anonymous", pass = SettingsForm.password;
        if (rest.lastIndexOf('@') >= 0) {
            user = rest.substring(0, rest.lastIndexOf('@'));
            rest = rest.substring(rest.lastIndexOf('@') + 1);
            if (user.indexOf(':') >= 0) {
                pass = user.substring(user.indexOf(':') + 1);
                user = user.substring(0, user.indexOf(':'));
            }
        }
        ftpHost = rest.indexOf(':') < 0 ? rest : rest.substring(0, rest.indexOf(':'));
        ftpPort = rest.indexOf(':') < 0 ? 21 : Integer.parseInt(rest.substring(rest.indexOf(':') + 1));
        try {
            control = (StreamConnection) FakeConnector.open("socket://" + ftpHost + ":" + ftpPort);
            controlIn = control.openInputStream();
            controlOut = control.openOutputStream();
            command(null, "2");
            if (command("USER " + user, "23").startsWith("331")) {
                command("PASS " + pass, "2");
            }
            command("TYPE I", "2");
            if (dir.length() > 1) {
                command("CWD " + dir, "2");
            }
            remotePanel = activePanel;
            changedDir();
            listFiles();
        } catch (Exception e) {
            closeControl();
            remotePanel = -1;
            CommanderUtils.showAlert(MenuLabels.errorTitle, e.getMessage(), this);
        }
    }

    public void disconnect() throws Exception {
        try {
            command("QUIT", "2");
        } catch (Exception e) {
        }
        closeControl();
        new RemotePanelCloseThread(this).start();
    }

    // the remote panel shows the phone's roots again
    public void closeRemotePanel() throws Exception {
        if (remotePanel >= 0) {
            panels[remotePanel].path = "";
            remotePanel = -1;
            panels[activePanel].reload();
            panels[otherPanel].reload();
        }
        System.gc();
        refresh(-1);
        repaint();
    }

    private void closeControl() {
        try {
            if (control != null) {
                controlIn.close();
                controlOut.close();
                control.close();
            }
        } catch (Exception e) {
        }
        control = null;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuffer sb = new StringBuffer();
        int c;
        while ((c = in.read()) != '\n') {
            if (c == -1) {
                if (sb.length() == 0) {
                    throw new IOException("FTP connection closed");
                }
                break;
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    // sends cmd (if any) and reads the reply; its first digit must be one of expect
    private String command(String cmd, String expect) throws Exception {
        synchronized (ftpLock) {
            return reply(cmd, expect);
        }
    }

    private String reply(String cmd, String expect) throws Exception {
        if (control == null) {
            throw new FileOperationException(MenuLabels.noConnectionMessage);
        }
        if (cmd != null) {
            controlOut.write((cmd + "\r\n").getBytes());
            controlOut.flush();
        }
        String r = readLine(controlIn);
        if (r.length() > 3 && r.charAt(3) == '-') {
            String end = r.substring(0, 3) + " ";
            while (!r.startsWith(end)) {
                r = readLine(controlIn);
            }
        }
        if (r.length() == 0 || expect.indexOf(r.charAt(0)) < 0) {
            throw new FileOperationException(r);
        }
        return r;
    }

    private StreamConnection openData() throws Exception {
        String r = command("PASV", "2");
        PasvAddress a = new PasvAddress(r.substring(r.indexOf('(') + 1, r.indexOf(')')));
        return (StreamConnection) FakeConnector.open("socket://" + a.host + ":" + a.port);
    }

    // the remote panel's path from the server's working folder
    private void changedDir() throws Exception {
        String r = command("PWD", "2");
        String dir = r.substring(r.indexOf('"') + 1, r.lastIndexOf('"'));
        panels[remotePanel].path = "ftp://" + ftpHost + ":" + ftpPort + dir + (dir.endsWith("/") ? "" : "/");
    }

    public void listFiles() throws Exception {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        synchronized (ftpLock) {
            StreamConnection data = openData();
            try {
                command("LIST", "1");
                InputStream in = data.openInputStream();
                int c;
                while ((c = in.read()) != -1) {
                    text.write(c);
                }
                in.close();
            } finally {
                data.close();
            }
            command(null, "2");
        }
        Vector names = new Vector(), sizes = new Vector();
        String all = new String(text.toByteArray(), "UTF-8");
        int start = 0;
        while (start < all.length()) {
            int end = all.indexOf('\n', start);
            if (end < 0) {
                end = all.length();
            }
            String line = all.substring(start, end).trim();
            start = end + 1;
            // ls -l: mode links owner group size month day time name
            int i = 0;
            String size = "";
            for (int field = 0; field < 8 && i < line.length(); field++) {
                int from = i;
                while (i < line.length() && line.charAt(i) != ' ') {
                    i++;
                }
                if (field == 4) {
                    size = line.substring(from, i);
                }
                while (i < line.length() && line.charAt(i) == ' ') {
                    i++;
                }
            }
            String name = line.substring(i);
            if (name.length() == 0 || name.equals(".") || name.equals("..")) {
                continue;
            }
            boolean folder = line.charAt(0) == 'd';
            names.addElement(folder ? name + "/" : name);
            long n = -1;
            try {
                n = folder ? -1 : Long.parseLong(size);
            } catch (Exception e) {
            }
            sizes.addElement(new Long(n));
        }
        panels[remotePanel].setEntries(names, sizes, null);
        refresh(-1);
        repaint();
    }

    public void fetch(int mode) throws Exception {
        lastMode = mode;
        transfer(false);
    }

    public void uploadFiles() throws Exception {
        transfer(true);
    }

    public void resume() {
        resuming = true;
        if (upload) {
            new FtpUploadThread(this).start();
        } else {
            new FtpDownloadThread(this).start();
        }
    }

    // copies the cursor file (or, on resume, the cut one) between the remote panel and the other, local one
    private void transfer(boolean up) throws Exception {
        if (remotePanel < 0) {
            CommanderUtils.showAlert(MenuLabels.errorTitle, MenuLabels.noConnectionMessage, this);
            return;
        }
        FilePanel local = panels[1 - remotePanel];
        String name = resuming ? lastTransfer : (up ? local : panels[remotePanel]).current();
        resuming = false;
        if (local.path.length() == 0 || name == null || name.endsWith("/") || name.equals("..")) {
            CommanderUtils.showAlert(MenuLabels.errorTitle, MenuLabels.noPathMessage, this);
            return;
        }
        lastTransfer = name;
        finishedTransfer = null;
        upload = up;
        transferName = name;
        transferred = 0;
        cancelRequest[0] = false;
        state = 14;
        new TransferProgressThread(this).start();
        StreamConnection data = null;
        FileStorage file = new FileStorage();
        try {
            synchronized (ftpLock) {
                data = openData();
                command((up ? "STOR " : "RETR ") + name, "1");
                file.open(local.path + name);
                InputStream in;
                OutputStream out;
                if (up) {
                    in = file.openDataInputStream();
                    out = data.openOutputStream();
                } else {
                    if (file.exists()) {
                        file.delete();
                        file.close();
                        file.open(local.path + name);
                    }
                    file.create();
                    in = data.openInputStream();
                    out = file.openDataOutputStream();
                }
                byte[] b = new byte[SettingsForm.bufferSizeKb * 1024];
                int n;
                while (!cancelRequest[0] && (n = in.read(b)) > 0) {
                    out.write(b, 0, n);
                    transferred += n;
                }
                in.close();
                out.close();
                data.close();
                data = null;
                command(null, "245");
                if (!cancelRequest[0]) {
                    finishedTransfer = name;
                }
            }
        } catch (Exception e) {
            CommanderUtils.showAlert(MenuLabels.errorTitle, e.getMessage(), this);
        } finally {
            if (data != null) {
                data.close();
            }
            file.close();
            state = 0;
        }
        new PanelsSyncThread(this).start();
    }

    // the status box of a running transfer, every half second
    public void updateProgress() throws Exception {
        while (state == 14) {
            CommanderUtils.showStatus(MenuLabels.progressTitle, transferName, transferred + " B", 4);
            Thread.sleep(500);
        }
        refresh(-1);
        repaint();
    }

    // both panels listed again after a transfer
    public void sync() throws Exception {
        panels[0].reload();
        panels[1].reload();
        refresh(-1);
        repaint();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("AppMain");
    }

    public static void staticSuperCleaningRoutine() {
        menuBackground = null;
        menuStyle = null;
        style = null;
    }
}
