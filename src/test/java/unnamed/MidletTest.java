package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Test;

import multime.Emu;

/** ClassTranslator (unnamed.Midlet), driven through the launcher in MicroEmulator. */
public class MidletTest {

	static final String TEXTS = "Văn bản cần dịch";
	static final String FILES = "Chọn File *.class";

	static List files() throws Exception {
		return Emu.screen(List.class, FILES);
	}

	File home;
	File sub;

	@Before
	public void phoneWithClassFile() throws Exception {
		home = Files.createTempDirectory("ct").toFile();
		sub = new File(Emu.root(home, "c"), "sub");
		sub.mkdirs();
		Files.write(new File(sub, "Hello.java").toPath(), ("public class Hello { public static void main(String[] a) {"
				+ " System.out.println(\"Xin chao\"); System.out.println(\"Goodbye world\"); } }").getBytes());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8",
				new File(sub, "Hello.java").getPath()));
	}

	static List openHello() throws Exception {
		Emu.select("c/");
		Emu.select("sub/");
		Emu.select("Hello.class");
		List texts = Emu.screen(List.class, TEXTS);
		Emu.waitFor(() -> texts.size() == 2);
		return texts;
	}

	static TextBox edit(String item, String text) throws Exception {
		Emu.select(item);
		TextBox box = Emu.screen(TextBox.class, null);
		box.setString(text);
		return box;
	}

	public static void browseUpAndExit() throws Exception {
		Emu.select("c/");
		Emu.select("sub/");
		Emu.waitFor(() -> Emu.index(files(), "Hello.class") >= 0);
		Emu.command("Trở về");
		Emu.waitFor(() -> files().getSelectedIndex() == Emu.index(files(), "sub/"));
		// a folder removed while one inside it is shown: going up shows the error, then up again
		Emu.select("gone/");
		Emu.select("deeper/");
		File gone = new File(System.getProperty("user.home"), ".microemulator/filesystem/c/gone");
		assertTrue(new File(gone, "deeper").delete() && gone.delete());
		Emu.command("Trở về");
		Emu.waitFor(() -> Emu.current() instanceof List && Emu.current().getTitle().contains("IOException"));
		Emu.command("Trở về");
		Emu.waitFor(() -> Emu.index(files(), "sub/") >= 0 && Emu.index(files(), "gone/") < 0);
		Emu.command("Trở về");
		Emu.waitFor(() -> Emu.index(files(), "c/") >= 0);
		Emu.command("Thoát");
		Emu.waitFor(() -> Emu.current() == null);
	}

	@Test
	public void browsesFoldersUpAndExits() throws Exception {
		for (int i = 0; i < 300; i++) {
			new File(sub, i + ".txt").createNewFile();
		}
		new File(sub.getParentFile(), "gone/deeper").mkdirs();
		Emu.run(home, "unnamed.Midlet", getClass(), "browseUpAndExit");
	}

	public static void editAndSave() throws Exception {
		List texts = openHello();
		assertEquals("Xin chao", texts.getString(0));
		edit("Goodbye world", "Tam biet the gioi!");
		Emu.command("Đồng ý");
		Emu.waitFor(() -> "Tam biet the gioi!".equals(texts.getString(1)));
		Emu.command("Lưu lại");
		Emu.waitFor(() -> Emu.same(TEXTS, Emu.current().getTitle()));
		Emu.command("Đóng");
		Emu.screen(Alert.class, null);
		Emu.command("Có");
		Emu.waitFor(() -> Emu.index(files(), "Hello.class.bak") >= 0);
	}

	@Test
	public void savesEditedStringWithBackup() throws Exception {
		Emu.run(home, "unnamed.Midlet", getClass(), "editAndSave");
		assertTrue(new File(sub, "Hello.class.bak").exists());
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", sub.getPath(), "Hello")
				.redirectErrorStream(true).start();
		assertEquals("Xin chao\nTam biet the gioi!\n", new String(p.getInputStream().readAllBytes()));
	}

	public static void cancelAndClose() throws Exception {
		List texts = openHello();
		TextBox box = edit("Xin chao", "Hi");
		Emu.command("Hủy bỏ");
		Emu.screen(Alert.class, null);
		Emu.command("Không");
		Emu.waitFor(() -> Emu.current() == box && "Hi".equals(box.getString()));
		Emu.command("Hủy bỏ");
		Emu.screen(Alert.class, null);
		Emu.command("Có");
		Emu.waitFor(() -> Emu.current() == texts);
		assertEquals("Xin chao", texts.getString(0));
		// an unchanged edit box goes straight back
		edit("Xin chao", "Xin chao");
		Emu.command("Hủy bỏ");
		Emu.waitFor(() -> Emu.current() == texts);
		// close with an unsaved change: asked twice; "Không" first goes back to the texts
		edit("Xin chao", "Hi");
		Emu.command("Đồng ý");
		Emu.waitFor(() -> Emu.current() == texts);
		Emu.command("Đóng");
		Alert modified = Emu.screen(Alert.class, null);
		Emu.command("Không");
		Emu.waitFor(() -> Emu.current() == texts);
		Emu.command("Đóng");
		Emu.waitFor(() -> Emu.current() == modified);
		Emu.command("Có");
		Emu.waitFor(() -> Emu.current() instanceof Alert && Emu.current() != modified);
		Emu.command("Không");
		Emu.waitFor(() -> Emu.index(files(), "Hello.class") >= 0);
		assertTrue(Emu.index(files(), "Hello.class.bak") < 0);
	}

	@Test
	public void cancelAsksToDiscardAndCloseAsksToKeepBackup() throws Exception {
		Emu.run(home, "unnamed.Midlet", getClass(), "cancelAndClose");
		assertFalse(new File(sub, "Hello.class.bak").exists());
	}

	public static void infoAndAbout() throws Exception {
		List roots = files();
		Emu.command("Thông tin");
		Form info = Emu.screen(Form.class, null);
		Emu.command("Tiếp theo");
		Emu.waitFor(() -> Emu.same("Hết rồi !!!", ((StringItem) ((Form) Emu.current()).get(0)).getText()));
		Emu.command("Đóng");
		Emu.waitFor(() -> Emu.current() == roots);
		Emu.menu("Tác giả");
		Alert about = Emu.alert();
		assertTrue(about.getString().startsWith("ClassTranslator v1.2"));
		Emu.fire(Alert.DISMISS_COMMAND, about);
		// a class file cut short: the error, then the file list
		Emu.select("c/");
		List folder = files();
		Emu.select("Broken.class");
		assertTrue(Emu.alert().getString().contains("EOFException"));
		Emu.fire(Alert.DISMISS_COMMAND, Emu.current());
		Emu.waitFor(() -> Emu.current() == folder);
	}

	@Test
	public void showsInfoAboutAndBrokenClassError() throws Exception {
		Files.write(new File(sub.getParentFile(), "Broken.class").toPath(), new byte[] { (byte) 0xCA, (byte) 0xFE,
				(byte) 0xBA, (byte) 0xBE, 0, 0, 0, 52, 0, 16, 1, 0, 100, 'a' });
		Emu.run(home, "unnamed.Midlet", getClass(), "infoAndAbout");
	}
}
