package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import multime.Emu;

/** MiniCommander on the phone's own files: browse, view/edit, new folder, delete, settings kept across a restart. */
public class MiniCommanderTest {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

    static AppMain main() throws Exception {
        return Emu.screen(AppMain.class, null);
    }

    static FilePanel active() {
        AppMain m = MiniCommander.mainScreen;
        return m.panels[m.activePanel];
    }

    static boolean has(FilePanel p, String name) {
        for (String e : p.entries) {
            if (e.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** moves the cursor of the active panel onto the entry (as a user does with DOWN/UP) */
    static void cursorTo(String name) throws Exception {
        Emu.waitFor(() -> has(active(), name));
        while (!name.equals(active().current())) {
            Emu.key(active().entries.length > 0 && indexOf(name) < active().getCursor() ? UP : DOWN);
        }
    }

    static int indexOf(String name) {
        String[] e = active().entries;
        for (int i = 0; i < e.length; i++) {
            if (e[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** enters the folder (or root) of this name in the active panel */
    static void enter(String name) throws Exception {
        main();
        cursorTo(name);
        String before = active().path;
        Emu.key(FIRE);
        Emu.waitFor(() -> !active().path.equals(before));
    }

    /** a screenshot for a person to look at, java.io.tmpdir/mc-NAME.png (skipped where ImageMagick is missing) */
    static void shot(String name) throws Exception {
        try {
            Emu.shot(new File(System.getProperty("java.io.tmpdir"), "mc-" + name + ".png").getPath());
        } catch (java.io.IOException e) {
            System.out.println("no screenshot: " + e);
        }
    }

    static File disk(String path) {
        return new File(System.getProperty("user.home"), ".microemulator/filesystem" + path);
    }

    static void dismissAlert(String text) throws Exception {
        Alert a = Emu.alert();
        assertTrue(a.getString(), a.getString().contains(text));
        Emu.fire(Alert.DISMISS_COMMAND, a);
    }

    public static void localJobs() throws Exception {
        AppMain m = main();
        // at the list of roots, from the soft-key menu: no new folder, no FTP panel to transfer with
        Emu.key(SOFT1);
        Emu.screen(SimpleMenu.class, null);
        Emu.key(Canvas.KEY_NUM3);
        dismissAlert(MenuLabels.rootFolderWarning);
        main();
        Emu.key(SOFT1);
        Emu.screen(SimpleMenu.class, null);
        Emu.key(Canvas.KEY_NUM1);
        dismissAlert(MenuLabels.noConnectionMessage);
        enter("/c/");
        enter("docs/");
        assertEquals("/c/docs/", active().path);
        Emu.waitFor(() -> has(active(), "a.txt") && has(active(), "sub/"));
        // switch panels and back
        Emu.key(RIGHT);
        assertEquals(1, m.activePanel);
        Emu.key(LEFT);
        assertEquals(0, m.activePanel);
        // view: FIRE opens the text read-only
        cursorTo("a.txt");
        Emu.key(FIRE);
        TextBox view = Emu.screen(TextBox.class, "a.txt");
        assertEquals("hello\n", view.getString());
        assertTrue((view.getConstraints() & TextField.UNEDITABLE) != 0);
        shot("view");
        Emu.command("Back");
        // edit through the extra menu (3rd entry) and save
        main();
        Emu.key(Canvas.KEY_STAR);
        Emu.screen(ExtraMenu.class, null);
        shot("extramenu");
        Emu.key(Canvas.KEY_NUM3);
        TextBox edit = Emu.screen(TextBox.class, "a.txt");
        edit.setString("hello world");
        Emu.command("Save");
        main();
        Emu.waitFor(() -> new String(Files.readAllBytes(disk("/c/docs/a.txt").toPath())).equals("hello world"));
        // new folder: empty name refused, then "newdir"
        Emu.key(SOFT1);
        Emu.screen(SimpleMenu.class, null);
        shot("menu");
        Emu.key(Canvas.KEY_NUM3);
        Form f = Emu.screen(Form.class, "New folder");
        Emu.command("OK");
        dismissAlert("empty");
        Emu.screen(Form.class, "New folder");
        ((TextField) f.get(0)).setString("newdir");
        Emu.command("OK");
        Emu.screen(FolderView.class, null);
        Emu.key(Canvas.KEY_NUM1);
        main();
        Emu.waitFor(() -> has(active(), "newdir/") && disk("/c/docs/newdir").isDirectory());
        // delete a file, then a folder tree
        cursorTo("old.txt");
        Emu.key(SOFT1);
        Emu.key(Canvas.KEY_NUM2);
        Emu.waitFor(() -> !disk("/c/docs/old.txt").exists() && !has(active(), "old.txt"));
        cursorTo("sub/");
        Emu.key(SOFT1);
        Emu.key(Canvas.KEY_NUM2);
        Emu.waitFor(() -> !disk("/c/docs/sub").exists() && !has(active(), "sub/") && m.state == 0);
        // settings: one panel, sort by size
        Emu.key(SOFT2);
        Emu.screen(SimpleMenu.class, null);
        Emu.key(Canvas.KEY_NUM2);
        SettingsForm s = Emu.screen(SettingsForm.class, "Settings");
        s.viewModeGroup.setSelectedIndex(1, true);
        s.passwordField.setString("pw1");
        s.cacheSizeField.setString("");
        s.volumeField.setString("2.5");
        Emu.command("OK");
        main();
        assertEquals(1, SettingsForm.viewMode);
        shot("onepanel");
        // exit with 0
        Emu.key(Canvas.KEY_NUM0);
        Emu.waitFor(() -> !(Emu.current() instanceof AppMain));
    }

    public static void afterRestart() throws Exception {
        main();
        Emu.waitFor(() -> active().path.equals("/c/docs/") && has(active(), "newdir/"));
        assertEquals(1, SettingsForm.viewMode);
        assertEquals("pw1", SettingsForm.password);
        assertFalse(has(active(), "sub/"));
        shot("restart");
    }

    @Test
    public void localJobsAndRestart() throws Exception {
        File home = Files.createTempDirectory("mc").toFile();
        File docs = new File(Emu.root(home, "c"), "docs");
        new File(docs, "sub/deeper").mkdirs();
        Files.write(new File(docs, "a.txt").toPath(), "hello\n".getBytes());
        Files.write(new File(docs, "old.txt").toPath(), "x".getBytes());
        Files.write(new File(docs, "sub/b.txt").toPath(), "b".getBytes());
        Files.write(new File(docs, "sub/deeper/c.txt").toPath(), "c".getBytes());
        Emu.run(home, "unnamed.MiniCommander", getClass(), "localJobs");
        Emu.run(home, "unnamed.MiniCommander", getClass(), "afterRestart");
    }
}
