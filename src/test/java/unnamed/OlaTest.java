package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import multime.Emu;

/** Ola chat client: start to the login screen, its checks and the kept `#` setting. */
public class OlaTest {

	static final String APP = "com.zendator.newola.main.OlaMIDlet";

	static MenuScreen loginScreen() throws Exception {
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof MenuScreen && MainCanvas.dialog == null);
		return (MenuScreen) MainCanvas.currentScreen;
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
		Emu.waitFor(() -> Emu.current() instanceof SplashScreen2);
		long shown = System.currentTimeMillis();
		Emu.key(53);
		MenuScreen login = loginScreen();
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
		assertEquals("alice", login.firstInput.text);
		Emu.key(-6);
		assertTrue(dialogText().startsWith(texts.missingPassword.substring(0, 10)));
		closeDialog();
		Emu.key(-2);
		type("secret1");
		assertEquals("secret1", login.secondInput.text);
		Emu.shot("/tmp/ola-login-filled.png");
		Emu.key(-6);
		assertEquals(texts.loggingIn, dialogText());
		// with no server the client gives up after its 900-frame timeout
		long end = System.currentTimeMillis() + 90000;
		while (!dialogText().equals(texts.connectionTimeout) && System.currentTimeMillis() < end) {
			Thread.sleep(500);
		}
		assertEquals(texts.connectionTimeout, dialogText());
		Emu.shot("/tmp/ola-noserver.png");
	}

	public static void holdHash() throws Exception {
		loginScreen();
		assertTrue(MainCanvas.notifyEnabled);
		MainCanvas.instance.keyPressed(35);
		Emu.waitFor(() -> !MainCanvas.notifyEnabled);
		MainCanvas.instance.keyReleased(35);
		Emu.shot("/tmp/ola-hash.png");
	}

	public static void hashKept() throws Exception {
		loginScreen();
		assertTrue(!MainCanvas.notifyEnabled);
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
