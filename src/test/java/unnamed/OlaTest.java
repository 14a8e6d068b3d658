package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import multime.Emu;

/** Ola chat client: start to the login screen, its checks and the kept `#` setting. */
public class OlaTest {

	static final String APP = "com.zendator.newola.main.OlaMIDlet";

	/** a frame as the server reads it: TOMA, length, command, then the fields given as pairs of type and value (String or byte[]) */
	static byte[] frame(int cmd, Object... fields) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < fields.length; i += 2) {
			byte[] d = fields[i + 1] instanceof byte[] ? (byte[]) fields[i + 1] : ((String) fields[i + 1]).getBytes(StandardCharsets.UTF_8);
			body.write(Integer.parseInt(String.valueOf(fields[i])));
			body.write(new byte[] { (byte) (d.length >> 24), (byte) (d.length >> 16), (byte) (d.length >> 8), (byte) d.length });
			body.write(d);
		}
		int n = body.size();
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write(new byte[] { 'T', 'O', 'M', 'A', (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n, (byte) (cmd >> 8), (byte) cmd });
		body.writeTo(f);
		return f.toByteArray();
	}

	/** reads frames until one of these commands comes and returns its fields as {type, text} */
	static List<String[]> read(DataInputStream in, int... cmds) throws IOException {
		while (true) {
			byte[] head = new byte[10];
			in.readFully(head);
			byte[] body = new byte[((head[4] & 0xff) << 24) | ((head[5] & 0xff) << 16) | ((head[6] & 0xff) << 8) | (head[7] & 0xff)];
			in.readFully(body);
			List<String[]> r = new ArrayList<String[]>();
			for (int i = 0; i < body.length; ) {
				int n = ((body[i + 1] & 0xff) << 24) | ((body[i + 2] & 0xff) << 16) | ((body[i + 3] & 0xff) << 8) | (body[i + 4] & 0xff);
				r.add(new String[] { String.valueOf(body[i] & 0xff), new String(body, i + 5, n, StandardCharsets.UTF_8) });
				i += 5 + n;
			}
			for (int cmd : cmds)
				if ((((head[8] & 0xff) << 8) | (head[9] & 0xff)) == cmd)
					return r;
		}
	}

	/** opens the menu of a soft key (-6 left, -7 right) and picks the item by keys */
	static void menu(int softKey, String item) throws Exception {
		Emu.waitFor(() -> MainCanvas.dialog == null);
		Emu.key(softKey);
		pick(item);
	}

	/** picks the item of the menu shown by keys */
	static void pick(String item) throws Exception {
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof Menu);
		Menu m = (Menu) MainCanvas.currentScreen;
		int i = 0;
		while (!m.items[i].text.equals(item)) {
			i++;
		}
		while (m.selectedIndex != i) {
			Emu.key(-2);
		}
		Emu.key(-5);
	}

	static LoginScreen loginScreen() throws Exception {
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof LoginScreen && MainCanvas.dialog == null);
		return (LoginScreen) MainCanvas.currentScreen;
	}

	static String dialogText() throws Exception {
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.lines != null);
		return String.join(" ", MainCanvas.dialog.lines);
	}

	static void closeDialog() throws Exception {
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.dialog == null);
	}

	/** types into the focused field through the phone's text box */
	static void type(String text) throws Exception {
		Emu.key(-5);
		TextBox box = Emu.screen(TextBox.class, null);
		box.setString(text);
		Emu.command("OK");
		Emu.waitFor(() -> Emu.current() == MainCanvas.instance);
	}

	public static void loginChecks() throws Exception {
		// any key ends the splash before its three seconds are over
		Emu.waitFor(() -> Emu.current() instanceof OlaSplashScreen);
		long shown = System.currentTimeMillis();
		Emu.key(53);
		LoginScreen login = loginScreen();
		assertTrue(System.currentTimeMillis() - shown < 2500);
		TextResources texts = TextResources.getInstance();
		assertEquals(texts.login, login.leftSoftKey.text);
		assertEquals(texts.options, login.rightSoftKey.text);
		Emu.shot("/tmp/ola-login.png");
		Emu.key(-7);
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof Menu);
		Menu options = (Menu) MainCanvas.currentScreen;
		assertEquals(texts.register, options.items[0].text);
		assertEquals(texts.exit, options.items[1].text);
		Emu.shot("/tmp/ola-options.png");
		Emu.key(-7);
		loginScreen();
		Emu.key(-6);
		assertTrue(dialogText().startsWith(texts.missingNick.substring(0, 10)));
		closeDialog();
		type("alice");
		assertEquals("alice", login.nickInput.text);
		Emu.key(-6);
		assertTrue(dialogText().startsWith(texts.missingPassword.substring(0, 10)));
		closeDialog();
		Emu.key(-2);
		type("secret1");
		assertEquals("secret1", login.passwordInput.text);
		Emu.shot("/tmp/ola-login-filled.png");
		Emu.key(-6);
		// with no server the client says so as soon as its connection fails, not after its 900-frame timeout
		long end = System.currentTimeMillis() + 90000;
		while (!dialogText().equals(texts.networkProblem) && !dialogText().equals(texts.connectionTimeout) && System.currentTimeMillis() < end) {
			Thread.sleep(500);
		}
		assertEquals(texts.networkProblem, dialogText());
		Emu.shot("/tmp/ola-noserver.png");
	}

	public static void holdHash() throws Exception {
		loginScreen();
		assertTrue(MainCanvas.soundEnabled);
		// the splash and the canvas's showNotify reset a key held too early: hold it again then
		for (int i = 0; i < 5 && MainCanvas.soundEnabled; i++) {
			MainCanvas.instance.keyPressed(35);
			long end = System.currentTimeMillis() + 3000;
			while (MainCanvas.soundEnabled && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
		}
		assertTrue(!MainCanvas.soundEnabled);
		MainCanvas.instance.keyReleased(35);
		Emu.shot("/tmp/ola-hash.png");
		LoginStorage.saveYahooLogin("alice", "secret1", true, "alice"); // the Yahoo dialog's remember box, into an empty store
	}

	public static void hashKept() throws Exception {
		loginScreen();
		assertTrue(!MainCanvas.soundEnabled);
		assertEquals("1", LoginStorage.loadYahooLogin("alice")[2]);
	}

	@Test
	public void loginScreenChecksItsFields() throws Exception {
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, getClass(), "loginChecks", "ola.server=127.0.0.1:9");
	}

	@Test
	public void hashToggleSurvivesRestart() throws Exception {
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, getClass(), "holdHash", "ola.server=127.0.0.1:9");
		Emu.run(home, APP, getClass(), "hashKept", "ola.server=127.0.0.1:9");
	}
}
