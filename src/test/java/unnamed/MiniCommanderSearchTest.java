package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.MiniCommanderTest.*;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import multime.Emu;

/** MiniCommander's search, colours and extra menu; the recursive delete rule. */
public class MiniCommanderSearchTest {

    static void search(String pattern, int scope) throws Exception {
        main();
        Emu.key(SOFT2);
        Emu.screen(SimpleMenu.class, null);
        Emu.key(Canvas.KEY_NUM1);
        Form f = Emu.screen(Form.class, "Search");
        ((TextField) f.get(0)).setString(pattern);
        ((ChoiceGroup) f.get(1)).setSelectedIndex(scope, true);
        Emu.command("OK");
    }

    /** the file connections MicroEmulator holds open */
    static int openFiles() throws Exception {
        Object files = org.microemu.microedition.ImplFactory.getCGFImplementation("file:///c/");
        java.lang.reflect.Field f = files.getClass().getDeclaredField("openConnection");
        f.setAccessible(true);
        return ((java.util.List<?>) f.get(files)).size();
    }

    public static void searchColoursExtra() throws Exception {
        AppMain m = main();
        Emu.waitFor(() -> has(active(), "/c/"));
        // extra menu on the list of roots: 5 = "Why no item?", then 6 = "Reload"
        Emu.key(Canvas.KEY_STAR);
        Emu.screen(ExtraMenu.class, null);
        Emu.key(Canvas.KEY_NUM5);
        dismissAlert("no file");
        main();
        Emu.key(Canvas.KEY_STAR);
        Emu.screen(ExtraMenu.class, null);
        Emu.key(Canvas.KEY_NUM6);
        main();
        // search all roots for n?te*.TXT
        enter("/c/");
        int open = openFiles();
        search("n?te*.TXT", 0);
        SearchResults r = Emu.screen(SearchResults.class, null);
        assertEquals(2, r.urls.size());
        assertEquals(open, openFiles());
        assertTrue(r.urls.contains("/c/note2.txt") && r.urls.contains("/c/docs/deep/note1.txt"));
        shot("search");
        Emu.key(Canvas.KEY_NUM1 + r.urls.indexOf("/c/docs/deep/note1.txt"));
        main();
        Emu.waitFor(() -> active().path.equals("/c/docs/deep/") && "note1.txt".equals(active().current()));
        // no match, then back
        search("zz*", 2);
        dismissAlert("Nothing found");
        Emu.screen(Form.class, "Search");
        Emu.command("Back");
        // colours: alternate palette, pick one, export, default, import
        main();
        Emu.key(SOFT2);
        Emu.screen(SimpleMenu.class, null);
        Emu.key(Canvas.KEY_NUM3);
        SettingsList colours = Emu.screen(SettingsList.class, "Colours");
        Emu.command("Alternate");
        assertEquals(65535, SettingsForm.colorExecutable);
        Emu.select("Panel background");
        ColorPickerCanvas picker = Emu.screen(ColorPickerCanvas.class, null);
        for (int i = 0; i < 20 && picker.rgb[0] == 0; i++) {
            Emu.key(RIGHT);
        }
        shot("picker");
        int picked = (picker.rgb[0] << 16) | (picker.rgb[1] << 8) | picker.rgb[2];
        Emu.command("OK");
        Emu.screen(SettingsList.class, "Colours");
        assertEquals(picked, SettingsForm.colorPanelBackground);
        assertTrue(picked != 128);
        Emu.command("Export");
        Emu.waitFor(() -> disk("/c/docs/deep/mc_colors.bin").length() == 84);
        Emu.command("Default");
        assertEquals(16711935, SettingsForm.colorExecutable);
        Emu.command("Import");
        assertEquals(65535, SettingsForm.colorExecutable);
        assertEquals(picked, SettingsForm.colorPanelBackground);
        Emu.command("OK");
        main();
        shot("colours");
        // rule: a raised cancel flag keeps the tree; a clear one deletes it all
        assertTrue(FileConnections.deleteRecursively("/c/tree/", null, new boolean[] { true }));
        assertTrue(disk("/c/tree/a/b.txt").exists());
        assertTrue(FileConnections.deleteRecursively("/c/tree/", null, new boolean[1]));
        assertFalse(disk("/c/tree").exists());
    }

    @Test
    public void searchColoursAndExtraMenu() throws Exception {
        File home = Files.createTempDirectory("mc").toFile();
        File c = Emu.root(home, "c");
        new File(c, "docs/deep").mkdirs();
        new File(c, "tree/a/b").mkdirs();
        for (String f : new String[] { "note2.txt", "other.txt", "docs/deep/note1.txt", "docs/nite.doc",
                "tree/a/b.txt", "tree/a/b/c.txt" }) {
            Files.write(new File(c, f).toPath(), f.getBytes());
        }
        Emu.run(home, "unnamed.MiniCommander", getClass(), "searchColoursExtra");
    }
}
