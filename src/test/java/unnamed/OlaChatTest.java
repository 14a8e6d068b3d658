package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

import multime.Emu;
import olaserver.OlaServer;

/** Ola chat, driven through the client's screens, keys and menus, against the server stand-in. */
public class OlaChatTest {

	static final String APP = OlaTest.APP;

	// ---- in the test JVM: accounts made over a raw socket, two phones run side by side ----

	/** registers nick, logs it in, sets its status message (if any) and adds the buddies to its group "Friends" */
	static void account(String server, String nick, String pw, String status, String... buddies) throws Exception {
		String[] hp = server.split(":");
		try (Socket s = new Socket(hp[0], Integer.parseInt(hp[1]))) {
			s.setSoTimeout(10000);
			frame(s, 2, "2", nick, "3", pw, "22", nick.toUpperCase(), "4", "0900", "5", "x");
			frame(s, 4, "2", nick, "3", pw, "12", "2", "50", "pc", "51", "0", "52", "2.1", "53", "0");
			for (String b : buddies) {
				frame(s, 15, "7", b, "21", "Friends");
			}
			if (status != null) {
				frame(s, 21, "13", status);
			}
			frame(s, 11);
		}
	}

	/** sends one frame and reads frames until the answer with the same command or an error */
	static void frame(Socket s, int cmd, String... f) throws Exception {
		s.getOutputStream().write(OlaTest.frame(cmd, (Object[]) f));
		if (cmd != 21) { // 21 has no answer
			OlaTest.read(new DataInputStream(s.getInputStream()), cmd, 0);
		}
	}

	/** runs the steps at the same time: {step, user.home of the phone, props "nick=..." ...} each */
	static void together(String server, String[]... phones) throws Exception {
		File sync = Files.createTempDirectory("olasync").toFile();
		Thread[] t = new Thread[phones.length];
		Throwable[] failed = new Throwable[1];
		for (int i = 0; i < phones.length; i++) {
			String[] p = phones[i];
			t[i] = new Thread(() -> {
				try {
					String[] props = new String[p.length];
					props[0] = "ola.server=" + server;
					props[1] = "sync=" + sync;
					System.arraycopy(p, 2, props, 2, p.length - 2);
					Emu.run(new File(p[1]), APP, OlaChatTest.class, p[0], props);
				} catch (Throwable e) {
					failed[0] = e;
					new File(sync, "failed").mkdir();
				}
			});
			t[i].start();
		}
		for (Thread x : t) {
			x.join();
		}
		if (failed[0] != null) {
			throw new AssertionError(failed[0]);
		}
	}

	// ---- in the phone: what a user does ----

	static void signal(String what) {
		new File(System.getProperty("sync"), what).mkdir();
	}

	static void await(String what) throws Exception {
		File sync = new File(System.getProperty("sync"));
		long end = System.currentTimeMillis() + 90000;
		while (!new File(sync, what).exists()) {
			if (new File(sync, "failed").exists() || System.currentTimeMillis() > end) {
				throw new AssertionError("the other phone did not get to " + what);
			}
			Thread.sleep(100);
		}
	}

	/** logs in from the login screen by its fields, check boxes and left soft key */
	static void login(String nick, String pw, boolean remember, boolean invisible) throws Exception {
		LoginScreen s = OlaTest.loginScreen();
		focus(s, s.nickInput);
		OlaTest.type(nick);
		Emu.key(-2);
		OlaTest.type(pw);
		Emu.key(-2);
		if (s.rememberBox.selected != remember) {
			Emu.key(-5);
		}
		Emu.key(-2);
		if (s.invisibleBox.selected != invisible) {
			Emu.key(-5);
		}
		Emu.key(-6);
	}

	static ActionHub loggedIn() throws Exception {
		Emu.waitFor(() -> MainCanvas.actionHub != null && MainCanvas.currentScreen == MainCanvas.actionHub && MainCanvas.dialog == null);
		return MainCanvas.actionHub;
	}

	/** moves the buddy list's cursor to the row with that label */
	static void cursor(String label) throws Exception {
		BuddyList l = MainCanvas.actionHub.buddyList;
		Emu.waitFor(() -> l.containsItem(label));
		for (int n = 0; n < 30 && !label.equals(l.getLabel(l.getSelectedIndex())); n++) {
			Emu.key(java.util.Arrays.asList(l.getLabels()).indexOf(label) > l.getSelectedIndex() ? -2 : -1);
		}
		assertEquals(label, l.getLabel(l.getSelectedIndex()));
	}

	/** moves the focus of a screen to an item by the up/down keys */
	static void focus(UiContainer c, UiItem item) throws Exception {
		int to = java.util.Arrays.asList(c.components).indexOf(item);
		for (int n = 0; n < 20 && !item.focused; n++) {
			int at = 0;
			while (at < c.components.length && !c.components[at].focused) {
				at++;
			}
			Emu.key(at < to ? -2 : -1);
		}
		assertTrue(item.focused);
	}

	static boolean noticed(String text) {
		ObjectList n = MainCanvas.notifications;
		for (int i = 0; i < n.size; i++) {
			if (text.equals(n.get(i))) {
				return true;
			}
		}
		return false;
	}

	static String home() throws Exception {
		return Files.createTempDirectory("ola").toString();
	}

	/** the row of nick in the buddy list: its icon and the text shown for it */
	static Object[] row(String nick) {
		BuddyList l = MainCanvas.actionHub.buddyList;
		for (int i = 0; i < l.getLabels().length; i++) {
			if (l.getLabels()[i].equals(nick)) {
				return new Object[] { l.getImages()[i], l.displayLabels[i] };
			}
		}
		return new Object[2];
	}

	static String nick() {
		return System.getProperty("nick");
	}

	static TextResources texts() {
		return TextResources.getInstance();
	}

	// ---- registration ----

	static void tryRegister(String nick, String pw, String again, String expected) throws Exception {
		RegisterScreen r = MainCanvas.registerScreen;
		InputField[] fields = { r.usernameField, r.displayNameField, r.passwordField, r.confirmPasswordField, r.phoneField, r.idNumberField };
		String[] values = { nick, "Dora", pw, again, "0912", "123" };
		for (int i = 0; i < fields.length; i++) {
			focus(r, fields[i]);
			if (!fields[i].text.equals(values[i])) {
				OlaTest.type(values[i]);
			}
		}
		focus(r, r.components[r.components.length - 1]);
		Emu.key(-5); // the OK button
		if (expected != null) {
			assertEquals(expected, OlaTest.dialogText());
			OlaTest.closeDialog();
		}
	}

	static void registerScreen() throws Exception {
		OlaTest.menu(-7, texts().register);
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof RegisterScreen && MainCanvas.dialog == null);
	}

	public static void register() throws Exception {
		OlaTest.loginScreen();
		registerScreen();
		Emu.key(-6); // its options, closed again: back to the form
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof Menu);
		Emu.key(-7);
		Emu.waitFor(() -> MainCanvas.currentScreen == MainCanvas.registerScreen);
		Emu.shot("/tmp/olachat-register.png");
		TextResources t = texts();
		tryRegister("dora bell", "secret1", "secret1", t.nickHasSpaces);
		tryRegister("_dora", "secret1", "secret1", t.invalidFirstChar);
		tryRegister("9dora", "secret1", "secret1", t.invalidFirstChar);
		tryRegister("dora.", "secret1", "secret1", t.invalidLastChar);
		tryRegister("do@ra", "secret1", "secret1", t.nickHasSpecialChars);
		tryRegister("dora", "abc", "abc", t.passwordTooShort);
		tryRegister("dora", "secret1", "secret2", t.passwordsMismatch);
		tryRegister("Dora", "secret1", "secret1", null);
		// accepted: back at the login screen with nick and password filled in
		LoginScreen s = OlaTest.loginScreen();
		assertEquals("Dora", s.nickInput.text);
		assertEquals("secret1", s.passwordInput.text);
		Emu.shot("/tmp/olachat-registered.png");
		registerScreen();
		tryRegister("dora", "other12", "other12", "Nick dora is already registered");
		Emu.key(-6); // register screen's options: back
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof Menu);
		Emu.key(-2);
		Emu.key(-5);
		login("dora", "secret1", false, false);
		ActionHub hub = loggedIn();
		assertTrue(hub.buddyList.hasGroup("Friends"));
	}

	@Test
	public void registerChecksNickAndRefusesATakenOne() throws Exception {
		OlaServer server = new OlaServer(0).start();
		Emu.run(Files.createTempDirectory("ola").toFile(), APP, getClass(), "register", "ola.server=127.0.0.1:" + server.port());
		server.close();
	}

	// ---- login: wrong password, remember password, invisible ----

	public static void aliceLogsIn() throws Exception {
		await("bob in");
		login("alice", "wrong", false, false);
		assertEquals(texts().wrongCredentials, OlaTest.dialogText());
		Emu.shot("/tmp/olachat-wrongpw.png");
		OlaTest.closeDialog();
		login("alice", "secret1", true, true);
		loggedIn();
		signal("alice in");
		await("bob checked");
	}

	public static void aliceRestarts() throws Exception {
		LoginScreen s = OlaTest.loginScreen();
		assertEquals("alice", s.nickInput.text);
		assertEquals("secret1", s.passwordInput.text);
		assertTrue(s.rememberBox.selected);
		assertTrue(s.invisibleBox.selected);
		Emu.shot("/tmp/olachat-remembered.png");
		Emu.key(-6);
		loggedIn();
	}

	public static void bobWatches() throws Exception {
		login("bob", "secret2", false, false);
		loggedIn();
		signal("bob in");
		await("alice in");
		Thread.sleep(1000);
		assertEquals(java.util.Arrays.toString(MainCanvas.actionHub.buddyList.getLabels()), MainCanvas.iconOffline, row("alice")[0]); // invisible: still shown offline
		signal("bob checked");
	}

	@Test
	public void loginWrongPasswordRememberedAndInvisible() throws Exception {
		OlaServer server = new OlaServer(0).start();
		String address = "127.0.0.1:" + server.port();
		account(address, "alice", "secret1", null);
		account(address, "bob", "secret2", null, "alice");
		String alice = home();
		together(address, new String[] { "aliceLogsIn", alice }, new String[] { "bobWatches", home() });
		Emu.run(new File(alice), APP, getClass(), "aliceRestarts", "ola.server=" + address);
		server.close();
	}

	// ---- buddy list: groups open and close, presence and status messages live ----

	public static void bobSeesAlice() throws Exception {
		login("bob", "secret2", false, false);
		ActionHub hub = loggedIn();
		assertEquals(MainCanvas.iconOffline, row("alice")[0]);
		assertEquals("ALICE - at work", row("alice")[1]);
		// the group row closes and opens the group
		cursor("Friends");
		Emu.key(-5);
		Emu.waitFor(() -> !hub.buddyList.containsItem("alice"));
		assertEquals("Friends (0/1)", hub.buddyList.displayLabels[0]);
		Emu.key(-5);
		Emu.waitFor(() -> hub.buddyList.containsItem("alice"));
		signal("bob in");
		Emu.waitFor(() -> row("alice")[0] == MainCanvas.iconMobile);
		assertEquals("ALICE - at work", row("alice")[1]);
		assertEquals("Friends (1/1)", hub.buddyList.displayLabels[0]);
		Emu.waitFor(() -> noticed("ALICE " + texts().justOnline));
		Emu.shot("/tmp/olachat-online.png");
		signal("bob saw alice");
		Emu.waitFor(() -> row("alice")[0] == MainCanvas.iconOffline);
		Emu.waitFor(() -> noticed("ALICE " + texts().justOffline));
		Emu.shot("/tmp/olachat-offline.png");
	}

	public static void aliceComesAndGoes() throws Exception {
		await("bob in");
		login("alice", "secret1", false, false);
		loggedIn();
		Emu.waitFor(() -> MainCanvas.actionHub.buddyList.getTypeByName("bob") == 2);
		await("bob saw alice");
	}

	@Test
	public void buddyListShowsPresenceLive() throws Exception {
		OlaServer server = new OlaServer(0).start();
		String address = "127.0.0.1:" + server.port();
		account(address, "alice", "secret1", "at work");
		account(address, "bob", "secret2", null, "alice");
		account(address, "alice", "secret1", "at work", "bob"); // (registered already: the server says so)
		together(address, new String[] { "bobSeesAlice", home() }, new String[] { "aliceComesAndGoes", home() });
		server.close();
	}

	// ---- offline messages ----

	public static void aliceWritesToOfflineBob() throws Exception {
		login("alice", "secret1", false, false);
		ActionHub hub = loggedIn();
		cursor("bob");
		Emu.key(-5); // opens the chat
		Emu.waitFor(() -> "bob".equals(hub.currentName) && hub.inputField.focused);
		for (String text : new String[] { "first note", "second note" }) {
			OlaTest.type(text);
			Emu.key(-5); // fire on the filled input sends
			Emu.waitFor(() -> hub.inputField.text.isEmpty());
		}
		Emu.key(-7); // the smiley picker, seen alone on the screen
		Emu.waitFor(() -> hub.smileyPickerShown);
		Emu.shot("/tmp/olachat-smileys.png");
		Emu.key(-5);
		Emu.waitFor(() -> hub.inputField.text.equals(ChatEntry.symbols[0]));
		Emu.shot("/tmp/olachat-offline-sent.png");
	}

	public static void bobReadsLater() throws Exception {
		await("alice on");
		login("bob", "secret2", false, false);
		ActionHub hub = loggedIn();
		Emu.waitFor(() -> hub.chatListView.findItem("alice") != null);
		Emu.waitFor(() -> chat("alice").matches(".*\\) first note.*\\) second note.*"));
		assertEquals(MainCanvas.iconNewMsg, hub.chatListView.getImages()[0]); // alice is online: new-message mark
		Emu.shot("/tmp/olachat-offlinemsgs.png");
		signal("bob done");
	}

	@Test
	public void offlineMessagesShownAtNextLogin() throws Exception {
		OlaServer server = new OlaServer(0).start();
		String address = "127.0.0.1:" + server.port();
		account(address, "alice", "secret1", null);
		account(address, "bob", "secret2", null, "alice");
		account(address, "alice", "secret1", null, "bob");
		Emu.run(new File(home()), APP, getClass(), "aliceWritesToOfflineBob", "ola.server=" + address);
		together(address, new String[] { "bobReadsLater", home() }, new String[] { "aliceStaysOn", home() });
		server.close();
	}

	public static void aliceStaysOn() throws Exception {
		login("alice", "secret1", false, false);
		loggedIn();
		signal("alice on");
		await("bob done");
	}

	/** the text of the chat with nick, its wrapped lines joined (each starts with a style char) */
	static String chat(String nick) {
		ChatEntry c = MainCanvas.actionHub.chatListView.findItem(nick);
		StringBuilder all = new StringBuilder();
		for (int i = 0; c != null && i < c.lines.size; i++) {
			all.append(((String) c.lines.get(i)).substring(1)).append(' ');
		}
		return all.toString().replaceAll("\\s+", " ");
	}

	// ---- buddies and groups ----

	/** presses a button of the dialog shown, reaching it by the up/down keys */
	static void press(String label) throws Exception {
		Emu.waitFor(() -> MainCanvas.dialog != null);
		DialogBox d = MainCanvas.dialog;
		for (UiItem c : d.components) {
			if (c instanceof OlaButton && ((OlaButton) c).label.equals(label)) {
				focus(d, c);
				Emu.key(-5);
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** turns the dialog's group picker (below its text field, if any) to a group by the right key */
	static void pick(String group) throws Exception {
		HorizontalPicker p = MainCanvas.picker;
		focus(MainCanvas.dialog, p);
		for (int n = 0; n < 10 && !p.getSelected().equals(group); n++) {
			String was = p.getSelected();
			Emu.key(-4);
			Emu.waitFor(() -> !p.getSelected().equals(was));
		}
		assertEquals(group, p.getSelected());
	}

	/** picks an item of the buddy list's options menu (right soft key), waits for its dialog */
	static void option(String item) throws Exception {
		OlaTest.menu(-7, item);
		Emu.waitFor(() -> MainCanvas.dialog != null);
	}

	static void addNick(String nick, String group) throws Exception {
		option(texts().add);
		OlaTest.type(nick);
		pick(group);
		press(texts().ok);
	}

	public static void aliceSortsHerList() throws Exception {
		login("alice", "secret1", false, false);
		BuddyList list = loggedIn().buddyList;
		TextResources t = texts();
		option(t.addGroup);
		OlaTest.type("Work");
		press(t.add);
		Emu.waitFor(() -> list.hasGroup("Work"));
		addNick("carol", "Work");
		Emu.waitFor(() -> list.hasBuddy("carol") && "Work".equals(list.findBuddy("carol").groupName));
		addNick("zed", "Work");
		assertEquals("Nick zed does not exist", OlaTest.dialogText()); // the server's answer
		OlaTest.closeDialog();
		addNick("carol", "Friends");
		assertEquals(t.nickExists, OlaTest.dialogText()); // the client knows it already
		Emu.shot("/tmp/olachat-nickexists.png");
		DialogBox message = MainCanvas.dialog;
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.dialog != message); // back at the add dialog
		press(t.cancel);
		// move carol to Friends: open the new group (it starts closed) and pick her
		cursor("Work");
		Emu.key(-5);
		cursor("carol");
		option(t.moveRename);
		pick("Friends");
		press(t.move);
		Emu.waitFor(() -> "Friends".equals(list.findBuddy("carol").groupName));
		// a group with nicks in it can't be removed
		cursor("Friends");
		option(t.delete);
		assertEquals(t.onlyEmptyGroupDeletable, OlaTest.dialogText());
		OlaTest.closeDialog();
		// rename the now empty group, then remove it
		cursor("Work");
		option(t.moveRename);
		OlaTest.type("Job");
		press(t.modify);
		Emu.waitFor(() -> list.hasGroup("Job") && !list.hasGroup("Work"));
		Emu.shot("/tmp/olachat-groups.png");
		cursor("Job");
		option(t.delete);
		press(t.yes);
		Emu.waitFor(() -> !list.hasGroup("Job"));
		Emu.shot("/tmp/olachat-groupgone.png");
		// remove bob
		cursor("bob");
		option(t.delete);
		press(t.yes);
		Emu.waitFor(() -> !list.hasBuddy("bob"));
		Thread.sleep(1000);
	}

	public static void aliceListKept() throws Exception {
		login("alice", "secret1", false, false);
		BuddyList list = loggedIn().buddyList;
		assertEquals("[Friends, carol]", java.util.Arrays.toString(list.getLabels()));
	}

	@Test
	public void addMoveRemoveNicksAndGroups() throws Exception {
		OlaServer server = new OlaServer(0).start();
		String address = "127.0.0.1:" + server.port();
		account(address, "carol", "secret3", null);
		account(address, "bob", "secret2", null);
		account(address, "alice", "secret1", null, "bob");
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, getClass(), "aliceSortsHerList", "ola.server=" + address);
		Emu.run(home, APP, getClass(), "aliceListKept", "ola.server=" + address);
		server.close();
	}

	// ---- chat ----

	static void send(String text) throws Exception {
		ActionHub hub = MainCanvas.actionHub;
		OlaTest.type(text);
		Emu.key(-5); // fire on the filled input sends
		Emu.waitFor(() -> hub.inputField.text.isEmpty());
	}

	public static void aliceChats() throws Exception {
		await("bob in");
		login("alice", "secret1", false, false);
		ActionHub hub = loggedIn();
		Emu.waitFor(() -> hub.buddyList.getTypeByName("bob") == 2);
		cursor("bob");
		Emu.key(-5); // opens the chat from the list
		Emu.waitFor(() -> "bob".equals(hub.currentName) && hub.inputField.focused);
		send("hi bob");
		// the smiley picker (right soft key): second smiley of the first row
		Emu.key(-7);
		Emu.waitFor(() -> hub.smileyPickerShown);
		Emu.shot("/tmp/olachat-smileys.png");
		Emu.key(-4);
		Emu.key(-5);
		Emu.waitFor(() -> !hub.smileyPickerShown && hub.inputField.text.equals(ChatEntry.symbols[1]));
		Emu.key(-5);
		Emu.waitFor(() -> hub.inputField.text.isEmpty());
		Emu.waitFor(() -> chat("bob").contains("hello alice"));
		assertTrue(chat("bob").matches(".*hi bob.*" + java.util.regex.Pattern.quote(ChatEntry.symbols[1]) + ".*hello alice.*"));
		Emu.shot("/tmp/olachat-alice-chat.png");
		await("bob done");
	}

	public static void bobChats() throws Exception {
		login("bob", "secret2", false, false);
		ActionHub hub = loggedIn();
		signal("bob in");
		// a message comes in while bob looks at his list: the chat opens in the background, marked new
		Emu.waitFor(() -> chat("alice").contains(ChatEntry.symbols[1]));
		assertTrue(chat("alice").contains("hi bob"));
		assertEquals(MainCanvas.iconNewMsg, hub.chatListView.getImages()[0]);
		assertTrue(hub.tabs.highlighted[java.util.Arrays.asList(hub.tabs.titles).indexOf("alice")]); // its tab is lit
		Emu.key(-4);
		Emu.waitFor(() -> hub.chatListView.visible);
		assertEquals(texts().chatting, hub.tabs.titles[hub.tabs.selectedIndex]);
		assertEquals(texts().close, hub.rightSoftKey.text);
		Emu.shot("/tmp/olachat-chatting.png");
		// close it from the chatting list, then open a chat by nick and answer
		Emu.key(-7);
		Emu.waitFor(() -> hub.chatListView.findItem("alice") == null && hub.currentName == null);
		Emu.key(-3);
		OlaTest.menu(-6, texts().chatWith);
		Emu.waitFor(() -> MainCanvas.dialog != null);
		OlaTest.type("alice");
		press(texts().ok);
		Emu.waitFor(() -> "alice".equals(hub.currentName) && hub.inputField.focused);
		send("hello alice");
		assertTrue(chat("alice").contains("hello alice"));
		Emu.shot("/tmp/olachat-bob-chat.png");
		signal("bob done");
	}

	@Test
	public void chatBothWaysWithSmileysAndChattingList() throws Exception {
		OlaServer server = new OlaServer(0).start();
		String address = "127.0.0.1:" + server.port();
		account(address, "alice", "secret1", null);
		account(address, "bob", "secret2", null, "alice");
		account(address, "alice", "secret1", null, "bob");
		together(address, new String[] { "bobChats", home() }, new String[] { "aliceChats", home() });
		server.close();
	}

	/** a chat's own menu closes it (offered for Yahoo chats): it leaves the chatting list too */
	public static void aliceClosesYahooChat() throws Exception {
		login("alice", "secret1", false, false);
		ActionHub hub = loggedIn();
		OlaTest.menu(-6, texts().yahoo);
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.type == 6);
		OlaTest.type("alice");
		focus(MainCanvas.dialog, MainCanvas.fieldTwo);
		OlaTest.type("secret1");
		press(texts().login);
		Emu.waitFor(() -> hub.yahooListView != null && hub.yahooListView.containsItem("\u00a3bob") && MainCanvas.dialog == null);
		while (!"\u00a3bob".equals(hub.yahooListView.getLabel(hub.yahooListView.getSelectedIndex()))) {
			Emu.key(-2);
		}
		Emu.key(-5);
		Emu.waitFor(() -> "\u00a3bob".equals(hub.currentName) && hub.chatListView.findItem("\u00a3bob") != null);
		OlaTest.menu(-6, texts().close);
		Emu.waitFor(() -> hub.currentName == null);
		assertEquals(null, hub.chatListView.findItem("\u00a3bob"));
		assertEquals(-1, java.util.Arrays.asList(hub.tabs.titles).indexOf("\u00a3bob"));
	}

	@Test
	public void chatMenuClosesAYahooChat() throws Exception {
		OlaServer server = new OlaServer(0).start();
		String address = "127.0.0.1:" + server.port();
		account(address, "bob", "secret2", null);
		account(address, "alice", "secret1", null);
		Emu.run(new File(home()), APP, getClass(), "aliceClosesYahooChat", "ola.server=" + address);
		server.close();
	}
}
