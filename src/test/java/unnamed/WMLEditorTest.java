package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

import main.WMLEditor;
import multime.Emu;

/** TextEditor (main.WMLEditor), driven through the launcher in MicroEmulator. */
public class WMLEditorTest {

	static final String APP = "main.WMLEditor";
	static final String WML = "<?xml version=\"1.0\"?>\n<!DOCTYPE wml PUBLIC \"-//WAPFORUM//DTD WML 1.1//EN\" \"http://www.wapforum.org/DTD/wml_1.1.xml\">\n<wml>\n<card id=\"main\" title=\".:Title of page:.\">\nHello, World!\n</card></wml>";

	File home;
	File c;

	@Before
	public void phone() throws Exception {
		home = Files.createTempDirectory("te").toFile();
		c = Emu.root(home, "c");
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** accepts the licence through its OK command, waits for the main menu */
	static List licenceOk() throws Exception {
		EditorScreen lic = Emu.screen(EditorScreen.class, null);
		Emu.waitFor(() -> lic.document.substring(0, lic.document.documentLength).contains("licence agreement"));
		Emu.command("OK");
		return Emu.screen(List.class, "TextEditor");
	}

	static EditorScreen editor() throws Exception {
		return Emu.screen(EditorScreen.class, null);
	}

	static String text(EditorScreen e) {
		return e.document.substring(0, e.document.documentLength);
	}

	/** in the file browser: goes into the folders of path, then opens the actions of the entry shown first */
	static void browse(String... folders) throws Exception {
		for (String f : folders) {
			Emu.select(f);
		}
		Emu.waitFor(() -> Emu.current() instanceof List && Emu.index((List) Emu.current(), "..") >= 0);
	}

	/** Settings → Create file with this name, in the folder shown */
	static void newFile(String name) throws Exception {
		Emu.command("Settings");
		Emu.select("Create file");
		TextBox box = Emu.screen(TextBox.class, "New file");
		box.setString(name);
		Emu.command("OK");
	}

	static void encoding(String name) throws Exception {
		Emu.screen(List.class, "Encoding");
		Emu.select(name);
	}

	public static void newWmlSaveAs() throws Exception {
		// a MIDP-2.1 phone previews as well
		System.setProperty("microedition.profiles", "MIDP-2.1");
		licenceOk();
		Emu.select("New");
		Emu.select("WML page");
		EditorScreen e = editor();
		assertEquals(WML, text(e));
		Emu.shot("/tmp/wmleditor-new.png");
		Emu.command("Save as");
		Emu.screen(List.class, "Save");
		browse("c");
		newFile("page.wml");
		encoding("UTF-8");
		Emu.waitFor(() -> Emu.current() == e && "page.wml".equals(e.title));
		// View writes the preview file and hands it to the platform
		Emu.command("View");
		File tmp = new File(System.getProperty("user.home"), ".microemulator/filesystem/" + FileBrowser.tempFilePath);
		Emu.waitFor(() -> tmp.exists() && WML.equals(read(tmp)) && Emu.current() == e);
		Emu.command("Menu");
		Emu.shot("/tmp/wmleditor-menu.png");
	}

	@Test
	public void licenceNewWmlPageSaveAsUtf8() throws Exception {
		Emu.run(home, APP, getClass(), "newWmlSaveAs");
		assertEquals(WML, read(new File(c, "page.wml")));
	}

	public static void licenceExit() throws Exception {
		Emu.screen(EditorScreen.class, null);
		Emu.command("EXIT");
		Emu.waitFor(() -> Emu.current() == null);
	}

	@Test
	public void licenceExitQuitsAndAsksAgain() throws Exception {
		Emu.run(home, APP, getClass(), "licenceExit");
		Emu.run(home, APP, getClass(), "licenceExit");
	}

	public static void openEditSave() throws Exception {
		licenceOk();
		Emu.select("Open");
		Emu.screen(List.class, "Open");
		browse("c");
		Emu.select("a.txt");
		encoding("UTF-8");
		EditorScreen e = editor();
		Emu.waitFor(() -> text(e).equals("first line\nzweite Zeile ü\n"));
		Emu.key(e.getKeyCode(Canvas.FIRE));
		TextBox box = Emu.screen(TextBox.class, "Editing");
		box.setString("new text");
		// cancel asks; "No" goes back to the box
		Emu.command("Cancel");
		Emu.screen(Alert.class, null);
		Emu.command("No");
		Emu.waitFor(() -> Emu.current() == box);
		Emu.command("Insert tags");
		Emu.select("Line break");
		Emu.waitFor(() -> Emu.current() == box && box.getString().contains("<br/>"));
		Emu.command("OK");
		Emu.waitFor(() -> Emu.current() == e && e.modified);
		Emu.command("Save");
		encoding("UTF-8");
		Emu.waitFor(() -> Emu.current() == e && !e.modified);
		Emu.shot("/tmp/wmleditor-edit.png");
	}

	@Test
	public void openEditAndSave() throws Exception {
		Files.write(new File(c, "a.txt").toPath(), "first line\nzweite Zeile ü\n".getBytes(StandardCharsets.UTF_8));
		Emu.run(home, APP, getClass(), "openEditSave");
		String s = read(new File(c, "a.txt"));
		assertTrue(s, s.startsWith("new text") && s.contains("<br/>") && !s.contains("first"));
	}

	static EditorScreen open(String name, String enc) throws Exception {
		Emu.select("Open");
		Emu.screen(List.class, "Open");
		browse("c");
		Emu.select(name);
		encoding(enc);
		return editor();
	}

	public static void stripHtml() throws Exception {
		licenceOk();
		EditorScreen e = open("page.html", "UTF-8");
		Emu.waitFor(() -> text(e).endsWith("</html>"));
		Emu.command("Strip HTML");
		Emu.screen(Alert.class, null);
		Emu.command("No");
		Emu.waitFor(() -> Emu.current() == e);
		assertTrue(text(e).startsWith("<html>"));
		Emu.command("Strip HTML");
		Emu.screen(Alert.class, null);
		Emu.command("Yes");
		Emu.waitFor(() -> Emu.current() == e && text(e).contains("[http://127.0.0.1/x | there]"));
		assertTrue(text(e), text(e).startsWith("Page\n") && text(e).contains("[img:p.png]") && !text(e).contains("<"));
		Emu.shot("/tmp/wmleditor-strip.png");
	}

	@Test
	public void stripHtmlOfAPageWithALink() throws Exception {
		Files.write(new File(c, "page.html").toPath(), ("<html><head><title>Page</title></head>\n<body><p>Go <a href=\"http://127.0.0.1/x\">there</a>"
				+ "<br><img src=\"p.png\"></p></body></html>").getBytes(StandardCharsets.UTF_8));
		Emu.run(home, APP, getClass(), "stripHtml");
	}

	static final String U = "Grüße, мир ž €\nline two\n\nthird\nz";
	static final String[] TEXTS = { U, U, U, U, U, U, "Привет, мир\nline", "Привет, мир\nline", "Привет, мир\nline",
			"Grüße €\nline", "Žalias ąžuolas\nline" };

	/** the bytes each encoding must give */
	static byte[] encoded(int m, String t) throws Exception {
		switch (m) {
		case 1:
			StringBuilder b = new StringBuilder();
			for (char ch : t.toCharArray()) {
				b.append(ch < 128 ? String.valueOf(ch) : "&#" + (int) ch + ";");
			}
			return b.toString().getBytes(StandardCharsets.US_ASCII);
		case 2:
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			for (String r : t.split("\n\n")) {
				dos.writeUTF(r);
			}
			return bos.toByteArray();
		case 3:
			return ("\uFEFF" + t).getBytes("UTF-16LE");
		default:
			return t.getBytes(m == 0 ? "UTF-8" : Encodings.NAMES[m]);
		}
	}

	public static void encodingsRoundTrip() throws Exception {
		licenceOk();
		for (int m = 0; m < Encodings.NAMES.length; m++) {
			String path = "c/rt" + m + ".txt";
			File f = new File(System.getProperty("user.home"), ".microemulator/filesystem/" + path);
			byte[] want = encoded(m, TEXTS[m]);
			EditorScreen e = new EditorScreen();
			e.setContent(TEXTS[m].toCharArray());
			e.open(path);
			WMLEditor.DISPLAY.setCurrent(e);
			Emu.waitFor(() -> Emu.current() == e);
			Emu.command("Save");
			encoding(Encodings.NAMES[m]);
			Emu.waitFor(() -> f.exists() && Arrays.equals(want, Files.readAllBytes(f.toPath())) && Emu.current() == e);
			new FileViewer(path);
			encoding(Encodings.NAMES[m]);
			Emu.waitFor(() -> Emu.current() instanceof EditorScreen && Emu.current() != e);
			EditorScreen r = editor();
			// UTF records show the line breaks inside a record as \n
			String back = m == 2 ? TEXTS[m].replace("\nline", "\\nline").replace("\nz", "\\nz") : TEXTS[m];
			Emu.waitFor(() -> text(r).equals(back));
		}
	}

	@Test
	public void everyEncodingRoundTrips() throws Exception {
		Emu.run(home, APP, getClass(), "encodingsRoundTrip");
	}

	static List mainMenu() throws Exception {
		Emu.command("Menu");
		if (Emu.current() instanceof List && "Menu".equals(Emu.current().getTitle())) {
			Emu.select("Menu"); // MicroEmulator's own list of the screen's commands
		}
		return Emu.screen(List.class, "TextEditor");
	}

	public static void documents() throws Exception {
		licenceOk();
		Emu.select("New");
		Emu.select("Empty");
		EditorScreen e1 = editor();
		assertEquals("", text(e1));
		mainMenu();
		EditorScreen e2 = open("a.txt", "UTF-8");
		Emu.waitFor(() -> text(e2).startsWith("first line"));
		// hotkeys # and * go to the next and previous document
		Emu.key('#');
		Emu.waitFor(() -> Emu.current() == e1);
		Emu.key('*');
		Emu.waitFor(() -> Emu.current() == e2);
		Emu.command("Clear screen");
		Emu.waitFor(() -> text(e2).isEmpty() && e2.modified);
		// closing a changed document asks; "No" keeps it
		Emu.command("Close");
		Emu.screen(Alert.class, null);
		Emu.command("No");
		Emu.waitFor(() -> Emu.current() == e2);
		Emu.command("Close");
		Emu.screen(Alert.class, null);
		Emu.command("Yes");
		Emu.waitFor(() -> Emu.current() == e1 && EditorScreen.screens.size() == 1);
		// switch through ">>>>>>>>>>"
		mainMenu();
		Emu.select(">>>>>>>>>>");
		Emu.screen(List.class, "Return to");
		Emu.select("New");
		Emu.waitFor(() -> Emu.current() == e1);
		// recent files
		mainMenu();
		Emu.select("Last files");
		Emu.screen(List.class, "Last files");
		Emu.select("c/a.txt");
		encoding("UTF-8");
		Emu.waitFor(() -> Emu.current() instanceof EditorScreen && text((EditorScreen) Emu.current()).startsWith("first line"));
		mainMenu();
		Emu.select("Last files");
		Emu.screen(List.class, "Last files");
		Emu.command("Clear");
		List after = Emu.screen(List.class, "TextEditor");
		Emu.waitFor(() -> Emu.index(after, "Last files") < 0 && Emu.index(after, "Open") >= 0);
		// help, about, exit; a help text longer than one 5 KB buffer is shown whole
		Strings.resourcePath = "/unnamed/long-help.txt";
		Emu.select("Help");
		String help = read(new File(WMLEditorTest.class.getResource("long-help.txt").toURI()));
		Emu.waitFor(() -> Emu.current() instanceof EditorScreen && text((EditorScreen) Emu.current()).equals(help));
		Emu.shot("/tmp/wmleditor-help.png");
		mainMenu();
		Emu.select("About");
		Alert about = Emu.screen(Alert.class, null);
		assertTrue(about.getString().contains("Version: 1.1"));
		Emu.command("OK");
		Emu.screen(List.class, "TextEditor");
		Emu.select("Exit");
		Emu.waitFor(() -> Emu.current() == null);
	}

	@Test
	public void documentsRecentFilesHelpAboutExit() throws Exception {
		Files.write(new File(c, "a.txt").toPath(), "first line\n".getBytes(StandardCharsets.UTF_8));
		String help = read(new File(getClass().getResource("/help.txt").toURI()));
		Files.write(new File(new File(getClass().getResource("WMLEditorTest.class").toURI()).getParentFile(), "long-help.txt").toPath(),
				String.join("", java.util.Collections.nCopies(6, help)).getBytes(StandardCharsets.UTF_8));
		Emu.run(home, APP, getClass(), "documents");
	}

	/** opens the actions list (Settings) of an entry of the file browser */
	static void actions(String entry, String action) throws Exception {
		List l = Emu.screen(List.class, "Open");
		Emu.waitFor(() -> Emu.index(l, entry) >= 0);
		l.setSelectedIndex(Emu.index(l, entry), true);
		Emu.command("Settings");
		Emu.screen(List.class, "Settings");
		Emu.select(action);
	}

	static void type(String title, String text) throws Exception {
		TextBox box = Emu.screen(TextBox.class, title);
		box.setString(text);
		Emu.command("OK");
	}

	static void shown(String entry) throws Exception {
		Emu.waitFor(() -> Emu.current() instanceof List && "Open".equals(Emu.current().getTitle())
				&& Emu.index((List) Emu.current(), entry) >= 0);
	}

	public static void fileManager() throws Exception {
		licenceOk();
		Emu.select("Open");
		Emu.screen(List.class, "Open");
		browse("c");
		actions("..", "Create folder");
		type("New folder", "docs");
		shown("docs");
		actions("a.txt", "Copy");
		shown("docs");
		Emu.select("docs");
		shown("..");
		actions("..", "Paste");
		shown("a.txt");
		actions("a.txt", "Rename");
		type("Rename", "b.txt");
		shown("b.txt");
		actions("b.txt", "Cut");
		shown("b.txt");
		Emu.select("..");
		shown("docs");
		actions("docs", "Paste");
		shown("b.txt");
		// an existing name is no new file: back to the list
		actions("b.txt", "Create file");
		type("New file", "a.txt");
		shown("b.txt");
		actions("b.txt", "Properties");
		Form f = Emu.screen(Form.class, "Properties");
		((ChoiceGroup) f.get(1)).setSelectedFlags(new boolean[] { true, false });
		Emu.command("OK");
		shown("b.txt");
		actions("b.txt", "Properties");
		Emu.screen(Form.class, "Properties");
		Emu.shot("/tmp/wmleditor-props.png");
		Emu.command("Back");
		shown("b.txt");
		actions("a.txt", "Delete");
		Emu.waitFor(() -> Emu.current() instanceof List && Emu.index((List) Emu.current(), "a.txt") < 0);
		actions("b.txt", "Menu");
		Emu.screen(List.class, "TextEditor");
	}

	@Test
	public void fileManagerActions() throws Exception {
		Files.write(new File(c, "a.txt").toPath(), "first line\n".getBytes(StandardCharsets.UTF_8));
		Emu.run(home, APP, getClass(), "fileManager");
		assertTrue(new File(c, "docs/a.txt").exists() == false && new File(c, "b.txt").exists());
		assertEquals("first line\n", read(new File(c, "b.txt")));
		assertTrue(!new File(c, "docs/b.txt").exists() && !new File(c, "a.txt").exists());
		// read-only, set in Properties (root may write anyway, so the permission bits are checked)
		assertTrue(!Files.getPosixFilePermissions(new File(c, "b.txt").toPath()).contains(PosixFilePermission.OWNER_WRITE));
	}

	public static void setOptions() throws Exception {
		licenceOk();
		Emu.select("Options");
		Emu.screen(List.class, "Options");
		Emu.shot("/tmp/wmleditor-options.png");
		Emu.select("Background");
		OptionsScreen.ColorPicker cp = Emu.screen(OptionsScreen.ColorPicker.class, null);
		for (int i = 0; i < 3; i++) {
			Emu.key(cp.getKeyCode(Canvas.LEFT));
		}
		Emu.command("OK");
		Emu.screen(List.class, "Options");
		assertEquals(0xE1FFFF, EditorScreen.backgroundColor);
		Emu.select("Font");
		Form font = Emu.screen(Form.class, "Font");
		((ChoiceGroup) font.get(1)).setSelectedIndex(2, true);
		Emu.command("OK");
		Emu.screen(List.class, "Options");
		Emu.select("Hotkeys");
		Emu.screen(List.class, "Hotkeys");
		Emu.select("Save");
		Emu.screen(HotkeyMenu.KeyCaptureScreen.class, null);
		Emu.key('5');
		Emu.screen(List.class, "Hotkeys");
		assertEquals('5' + 0x3fff, HotkeyMenu.hotkey5);
		Emu.select("Up");
		Emu.screen(HotkeyMenu.KeyCaptureScreen.class, null);
		Emu.command("Clear");
		Emu.screen(List.class, "Hotkeys");
		assertEquals(0xffffff, HotkeyMenu.hotkey0);
		Emu.command("OK");
		Emu.screen(List.class, "Options");
		Emu.select("HTML tag stripping");
		Emu.select("<a>");
		Form tag = Emu.screen(Form.class, "<a>");
		((TextField) tag.get(0)).setString("<<");
		((TextField) tag.get(1)).setString(">>");
		Emu.command("OK");
		Emu.screen(List.class, "HTML tag stripping");
		Emu.command("Back");
		Emu.screen(List.class, "Options");
		Emu.select("Encoding");
		List enc = Emu.screen(List.class, "Encoding");
		boolean[] only = new boolean[enc.size()];
		only[0] = only[3] = true;
		enc.setSelectedFlags(only);
		Emu.command("OK");
		Emu.screen(List.class, "Options");
		Emu.select("Screen rotation");
		Emu.select("90\u00b0");
		Emu.screen(List.class, "Options");
		Emu.select("Language");
		Emu.select("\u0420\u0443\u0441\u0441\u043a\u0438\u0439");
		Emu.screen(Alert.class, null);
		Emu.command("OK");
		Emu.screen(List.class, "Options");
		Emu.command("Back");
		Emu.screen(List.class, "TextEditor");
	}

	public static void optionsKept() throws Exception {
		List menu = Emu.screen(List.class, "TextEditor");
		Emu.waitFor(() -> Emu.index(menu, "Открыть") >= 0);
		assertEquals(0xE1FFFF, EditorScreen.backgroundColor);
		assertEquals(javax.microedition.lcdui.Font.SIZE_LARGE, EditorScreen.editorFont.getSize());
		assertEquals(1, EditorScreen.rotateMode);
		assertEquals("<<", MarkupStrings.LINK_OPEN);
		assertEquals(0xffffff, HotkeyMenu.hotkey0);
		assertTrue(Encodings.enabled[3] && !Encodings.enabled[1]);
		Emu.select("Создать");
		Emu.select("WML-страница");
		EditorScreen e = editor();
		Emu.shot("/tmp/wmleditor-rotated.png");
		// the captured hotkey 5 saves: a new document asks for a file
		Emu.key('5');
		Emu.screen(List.class, "Сохранить");
	}

	@Test
	public void optionsAndHotkeysKeptAcrossRestarts() throws Exception {
		Emu.run(home, APP, getClass(), "setOptions");
		Emu.run(home, APP, getClass(), "optionsKept");
	}
}
