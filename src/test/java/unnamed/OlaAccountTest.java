package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;


import org.junit.Test;

import multime.Emu;
import olaserver.OlaServer;

/** Ola as a user: profile and password, rooms, Yahoo, logout / elsewhere / theme / exit (a client and a raw-socket peer). */
public class OlaAccountTest {

	static final String APP = "com.zendator.newola.main.OlaMIDlet";

	/** a second user speaking the frames directly: TOMA, length, command, entries [type][length][data] */
	static final class Peer {
		final Socket s;
		final DataInputStream in;

		Peer() throws Exception {
			String[] hp = System.getProperty("ola.server").split(":");
			s = new Socket(hp[0], Integer.parseInt(hp[1]));
			s.setSoTimeout(15000);
			in = new DataInputStream(s.getInputStream());
		}

		void send(int cmd, String... fields) throws Exception {
			s.getOutputStream().write(OlaTest.frame(cmd, (Object[]) fields));
		}

		/** the next frame of that command, as its (type, text) entries */
		List<String[]> read(int cmd) throws Exception {
			return OlaTest.read(in, cmd);
		}

		Peer login(String nick, String password, String mode) throws Exception {
			send(4, "2", nick, "3", password, "12", "2", "50", "pc", "51", "0", "52", "2.1", "53", mode);
			read(4);
			return this;
		}
	}

	static String get(List<String[]> frame, int type) {
		for (String[] e : frame)
			if (e[0].equals(String.valueOf(type)))
				return e[1];
		return null;
	}

	/** starts a stand-in with these users (nick, password, nick, password ...) registered */
	static OlaServer server(String... users) throws Exception {
		OlaServer server = new OlaServer(0).start();
		System.setProperty("ola.server", "127.0.0.1:" + server.port());
		Peer p = new Peer();
		for (int i = 0; i < users.length; i += 2) {
			p.send(2, "2", users[i], "3", users[i + 1], "22", users[i].toUpperCase(), "4", "090" + i, "5", "x");
			p.read(2);
		}
		p.s.close();
		return server;
	}

	static void run(OlaServer server, String step) throws Exception {
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, OlaAccountTest.class, step, "ola.server=127.0.0.1:" + server.port());
	}

	static TextResources texts() {
		return TextResources.getInstance();
	}

	static String dialogText() throws Exception {
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.lines != null);
		return String.join(" ", MainCanvas.dialog.lines);
	}

	/** waits for a dialog saying text (its lines are wrapped) */
	static void dialogSays(String text) throws Exception {
		Emu.waitFor(() -> MainCanvas.dialog != null && String.join("", MainCanvas.dialog.lines).replace(" ", "").equals(text.replace(" ", "")));
	}

	/** moves to the dialog's button with this label and presses it */
	static void button(String label) throws Exception {
		Emu.waitFor(() -> MainCanvas.dialog != null);
		for (int n = 0; n < 8; n++) {
			for (UiItem c : MainCanvas.dialog.components)
				if (c.focused && c instanceof OlaButton && ((OlaButton) c).label.equals(label)) {
					Emu.key(-5);
					return;
				}
			Emu.key(MainCanvas.dialog.type <= 1 ? -4 : -2); // buttons side by side / below the fields
		}
		throw new AssertionError("no button " + label);
	}

	static void login(String nick, String password) throws Exception {
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof LoginScreen && MainCanvas.dialog == null);
		OlaTest.type(nick);
		Emu.key(-2);
		OlaTest.type(password);
		Emu.key(-6);
		Emu.waitFor(() -> MainCanvas.actionHub != null && MainCanvas.currentScreen == MainCanvas.actionHub && MainCanvas.dialog == null);
	}

	// ---- profile, password, status message ----

	@Test
	public void profilePasswordAndStatus() throws Exception {
		OlaServer server = server("alice", "secret1", "bob", "secret2");
		run(server, "profile");
		new Peer().login("alice", "newpass1", "0"); // the changed password is the one that works now
		server.close();
	}

	public static void profile() throws Exception {
		Peer bob = new Peer().login("bob", "secret2", "0");
		bob.send(15, "7", "alice", "21", "Friends");
		bob.read(15);
		login("alice", "secret1");
		OlaTest.menu(-7, texts().info);
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.fieldTwo != null);
		assertEquals("ALICE", MainCanvas.fieldOne.text);
		assertEquals("0900", MainCanvas.fieldTwo.text);
		OlaTest.type("");
		button(texts().ok);
		assertTrue(dialogText().startsWith(texts().enterDisplayName.substring(0, 8)));
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.type == 7); // back in the profile
		Emu.key(-1);
		Emu.key(-1);
		OlaTest.type("Alice W");
		Emu.key(-2);
		OlaTest.type("0911");
		Emu.shot("/tmp/ola-acct-profile.png");
		button(texts().ok);
		Emu.waitFor(() -> MainCanvas.dialog == null); // the wait message and the form close on the answer
		OlaTest.menu(-7, texts().info);
		Emu.waitFor(() -> MainCanvas.dialog != null && "Alice W".equals(MainCanvas.fieldOne.text));
		assertEquals("0911", MainCanvas.fieldTwo.text);
		button(texts().cancel);

		OlaTest.menu(-7, texts().changePassword);
		OlaTest.type("wrong1");
		Emu.key(-2);
		OlaTest.type("newpass1");
		Emu.key(-2);
		OlaTest.type("newpass1");
		button(texts().modify);
		dialogSays(texts().wrongCredentials);
		Emu.shot("/tmp/ola-acct-wrongpass.png");
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.type == 8);
		Emu.key(-1);
		Emu.key(-1);
		Emu.key(-1);
		OlaTest.type("secret1");
		Emu.key(-2);
		OlaTest.type("newpass1");
		Emu.key(-2);
		OlaTest.type("newpass1");
		button(texts().modify);
		Emu.waitFor(() -> MainCanvas.dialog == null);

		OlaTest.menu(-6, texts().changeStatus);
		OlaTest.type("at lunch");
		button(texts().modify);
		List<String[]> seen = bob.read(21); // alice came online
		while (!"at lunch".equals(get(seen, 13)))
			seen = bob.read(21);
		assertEquals("alice", get(seen, 7));
		assertEquals("2", get(seen, 12));
	}

	// ---- public rooms ----

	@Test
	public void roomsJoinAndQuit() throws Exception {
		OlaServer server = server("alice", "secret1", "bob", "secret2", "carol", "secret3");
		run(server, "rooms");
		server.close();
	}

	static boolean inRoom(String nick) {
		return MainCanvas.actionHub.publicRoomsPanel.hasBuddy(nick);
	}

	public static void rooms() throws Exception {
		Peer bob = new Peer().login("bob", "secret2", "0");
		bob.send(85, "100", "1");
		bob.read(85);
		login("alice", "secret1");
		OlaTest.menu(-6, texts().chatRoom);
		Emu.waitFor(() -> MainCanvas.actionHub.publicRoomsPanel != null && MainCanvas.dialog == null);
		PublicRoomsPanel panel = MainCanvas.actionHub.publicRoomsPanel;
		assertEquals("Ola Lobby", panel.groups[0].name);
		assertEquals("Music", panel.groups[1].name);
		assertEquals("Sports", panel.groups[2].name);
		Emu.key(-5); // join the first room
		Emu.waitFor(() -> inRoom("bob") && inRoom("alice"));
		assertEquals("alice", get(bob.read(84), 7)); // bob sees alice arrive
		Peer carol = new Peer().login("carol", "secret3", "0");
		carol.send(85, "100", "1");
		Emu.waitFor(() -> inRoom("carol"));
		Emu.shot("/tmp/ola-acct-room.png");
		carol.send(86, "100", "1");
		Emu.waitFor(() -> !inRoom("carol"));
		Emu.key(-5); // quit the room
		assertEquals("carol", get(bob.read(86), 7));
		assertEquals("alice", get(bob.read(86), 7)); // bob sees alice leave
		Emu.waitFor(() -> !panel.groups[0].expanded && MainCanvas.dialog == null);
		Emu.shot("/tmp/ola-acct-room-quit.png");
	}

	// ---- game store and the pages the server pushes ----

	@Test
	public void gameStoreListsAndOpensItsGames() throws Exception {
		OlaServer server = server("alice", "secret1");
		run(server, "gameStoreEmpty");
		server.games.add(new String[] { "Snake", "http://127.0.0.1:1/snake.jad" });
		server.games.add(new String[] { "Tetris", "http://127.0.0.1:1/tetris.jad" });
		run(server, "gameStore");
		server.close();
	}

	static ListBase openGameStore() throws Exception {
		login("alice", "secret1");
		OlaTest.menu(-6, texts().gameStore);
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof GameScreen && MainCanvas.dialog == null);
		return GameScreen.gameList;
	}

	public static void gameStoreEmpty() throws Exception {
		ListBase games = openGameStore();
		assertEquals(0, games.getLabels().length);
		assertEquals(texts().gameStoreEmpty, games.emptyText);
	}

	public static void gameStore() throws Exception {
		ListBase games = openGameStore();
		Emu.shot("/tmp/ola-acct-games.png");
		assertEquals("Snake Tetris", String.join(" ", games.getLabels()));
		Emu.key(-2);
		Emu.key(-6); // "Chọn": the phone is asked to install it
		Emu.waitFor(() -> Emu.requested.contains("http://127.0.0.1:1/tetris.jad"));
		Emu.key(-7);
		Emu.waitFor(() -> MainCanvas.currentScreen == MainCanvas.actionHub);
	}

	@Test
	public void pushedPageAndNotice() throws Exception {
		OlaServer server = server("alice", "secret1", "bob", "secret2");
		server.pages.add(new String[] { "3", "", "Welcome to Ola!", "" });
		server.pages.add(new String[] { "1", "Ola news", "New rooms are open", "http://127.0.0.1:1/news" });
		run(server, "pushedPageBack");
		run(server, "pushedPageOpened");
		server.close();
	}

	/** the page comes as a form; Back returns; the notice is a line of a chat opened */
	public static void pushedPageBack() throws Exception {
		login("alice", "secret1");
		javax.microedition.lcdui.Form page = Emu.screen(javax.microedition.lcdui.Form.class, "Ola news");
		assertEquals("New rooms are open", ((javax.microedition.lcdui.StringItem) page.get(1)).getText());
		Emu.shot("/tmp/ola-acct-page.png");
		Emu.command(texts().back);
		Emu.waitFor(() -> Emu.current() == MainCanvas.instance);
		MainCanvas.actionHub.onBuddySelected(new Buddy("bob"));
		Emu.waitFor(() -> OlaChatTest.chat("bob").contains("Welcome to Ola!"));
	}

	/** the page's OK asks the phone to open its URL and closes Ola */
	public static void pushedPageOpened() throws Exception {
		login("alice", "secret1");
		Emu.screen(javax.microedition.lcdui.Form.class, "Ola news");
		Emu.command(texts().viewViaWap);
		assertEquals("http://127.0.0.1:1/news", Emu.requested.get(0));
		Emu.waitFor(() -> Emu.current() == null || !(Emu.current() instanceof javax.microedition.lcdui.Form));
	}

	// ---- Yahoo gateway ----

	@Test
	public void yahooLoginChatAndClose() throws Exception {
		OlaServer server = server("alice", "secret1", "bob", "secret2");
		run(server, "yahoo");
		server.close();
	}

	public static void yahoo() throws Exception {
		Peer bob = new Peer().login("bob", "secret2", "1"); // bob on the Yahoo side only
		login("alice", "secret1");
		OlaTest.menu(-6, texts().yahoo);
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.type == 6);
		OlaTest.type("alice");
		button(texts().login);
		dialogSays(texts().missingPassword);
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.type == 6);
		Emu.key(-1);
		Emu.key(-1);
		Emu.key(-1);
		Emu.key(-2);
		OlaTest.type("secret1");
		button(texts().login);
		Emu.waitFor(() -> MainCanvas.actionHub.yahooListView != null && MainCanvas.dialog == null);
		YahooListView list = MainCanvas.actionHub.yahooListView;
		Emu.waitFor(() -> list.getTypeByName("\u00a3bob") == 2);
		List<String[]> seen = bob.read(21);
		assertEquals("alice", get(seen, 7));
		assertEquals("2", get(seen, 12));
		Emu.shot("/tmp/ola-acct-yahoo.png");
		while (!"\u00a3bob".equals(list.list.labels[list.list.selectedIndex]))
			Emu.key(-2);
		Emu.key(-5); // chat with bob over Yahoo
		Emu.waitFor(() -> "\u00a3bob".equals(MainCanvas.actionHub.currentName));
		OlaTest.type("hi over yahoo");
		Emu.key(-5);
		List<String[]> got = bob.read(14);
		assertEquals("alice", get(got, 7));
		assertEquals("hi over yahoo", get(got, 8));
		assertEquals("1", get(got, 53));
		bob.send(13, "7", "alice", "8", "yahoo answer", "53", "1");
		Emu.waitFor(() -> chat("\u00a3bob").contains("yahooanswer"));
		Emu.shot("/tmp/ola-acct-yahoo-chat.png");
		OlaTest.menu(-6, texts().yahoo); // the chat's menu leads back to the Yahoo tab
		Emu.waitFor(() -> MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(texts().yahooTitle));
		Emu.key(-7); // close Yahoo
		button(texts().yes);
		Emu.waitFor(() -> MainCanvas.actionHub.yahooListView == null && MainCanvas.dialog == null);
		seen = bob.read(21);
		assertEquals("alice", get(seen, 7));
		assertEquals("1", get(seen, 12)); // bob sees alice leave Yahoo
		Emu.shot("/tmp/ola-acct-yahoo-closed.png");
	}

	/** the text of the chat with nick (lines are word-wrapped, each starts with a style char) */
	static String chat(String nick) {
		ChatEntry chat = MainCanvas.actionHub.chatListView.findItem(nick);
		StringBuilder all = new StringBuilder();
		for (int i = 0; chat != null && i < chat.lines.size; i++)
			all.append(((String) chat.lines.get(i)).substring(1)).append(' ');
		return all.toString().replace(" ", "");
	}

	// ---- theme, logged in elsewhere (back to the login screen), exit ----

	@Test
	public void themeElsewhereAndExit() throws Exception {
		OlaServer server = server("alice", "secret1");
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, getClass(), "session", "ola.server=127.0.0.1:" + server.port());
		Emu.run(home, APP, getClass(), "themeKept", "ola.server=127.0.0.1:" + server.port());
		server.close();
	}

	public static void session() throws Exception {
		login("alice", "secret1");
		int theme = MainCanvas.themeIndex;
		OlaTest.menu(-7, texts().changeTheme);
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.type == 9);
		Emu.key(-4);
		Emu.key(-4);
		int picked = (theme + 2) % MainCanvas.colors.length;
		Emu.waitFor(() -> MainCanvas.themeIndex == picked && MainCanvas.highlightColor == MainCanvas.colors[picked]);
		Emu.shot("/tmp/ola-acct-theme.png");
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.dialog == null);

		Peer other = new Peer().login("alice", "secret1", "0"); // the same account on another phone
		dialogSays(texts().loggedInElsewhere);
		Emu.shot("/tmp/ola-acct-elsewhere.png");
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof LoginScreen && MainCanvas.actionHub == null && MainCanvas.dialog == null);
		Emu.shot("/tmp/ola-acct-back-at-login.png");
		other.s.close();

		Emu.key(-6); // the remembered nick and password log in again
		Emu.waitFor(() -> MainCanvas.actionHub != null && MainCanvas.dialog == null);
		OlaTest.menu(-6, texts().exit);
		button(texts().cancel);
		Emu.waitFor(() -> MainCanvas.dialog == null);
		assertTrue(Emu.current() == MainCanvas.instance);
		OlaTest.menu(-6, texts().exit);
		button(texts().yes);
		Emu.waitFor(() -> Emu.current() == null);
	}

	public static void themeKept() throws Exception {
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof LoginScreen);
		assertEquals(MainCanvas.colors[MainCanvas.themeIndex], MainCanvas.highlightColor);
		assertTrue(MainCanvas.themeIndex != 0);
	}

	// ---- rules: error-code dialogs, offline-message order ----

	/** error codes a server answers logins with, and what the client must say to each */
	static final String[][] ERRORS = { { "8", "" }, { "11", "" }, { "2", "" }, { "17", "" }, { "30", "" }, { "15", "" },
			{ "12", "Nick taken" }, { "99", "" }, { "1", "" } };

	@Test
	public void errorCodeDialogs() throws Exception {
		ServerSocket fake = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			try (Socket c = fake.accept()) {
				DataInputStream in = new DataInputStream(c.getInputStream());
				for (int next = 0; next < ERRORS.length; ) {
					byte[] head = new byte[10];
					in.readFully(head);
					in.readFully(new byte[(head[6] & 0xff) << 8 | (head[7] & 0xff)]);
					if (head[9] == 4) // a login: answer with the next error
						c.getOutputStream().write(ERRORS[next][1].isEmpty() ? OlaTest.frame(0, "0", ERRORS[next++][0])
								: OlaTest.frame(0, "0", ERRORS[next][0], "8", ERRORS[next++][1]));
				}
				Thread.sleep(20000);
			} catch (Exception e) {
				// the client went away
			}
		});
		t.setDaemon(true);
		t.start();
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, getClass(), "errors", "ola.server=127.0.0.1:" + fake.getLocalPort());
		fake.close();
	}

	public static void errors() throws Exception {
		TextResources x = texts();
		String[] says = { x.wrongCredentials, x.wrongCredentials, x.networkProblem, x.recipientAlbumFull, x.newVersionAvailable,
				x.connectionTimeout, "Nick taken", x.unknownError, x.unknownError };
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof LoginScreen && MainCanvas.dialog == null);
		OlaTest.type("alice");
		Emu.key(-2);
		OlaTest.type("secret1");
		for (int i = 0; i < says.length; i++) {
			String text = says[i];
			LoginScreen screen = MainCanvas.loginScreen;
			Emu.key(-6);
			Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.dialog.type == 1);
			assertEquals(text.replace(" ", ""), dialogText().replace(" ", ""));
			Emu.key(-5);
			Emu.waitFor(() -> MainCanvas.dialog == null);
			assertEquals(MainCanvas.loginScreen, MainCanvas.currentScreen);
			assertEquals(ERRORS[i][0].equals("1"), screen != MainCanvas.loginScreen); // only code 1 opens a new login screen
		}
	}

	@Test
	public void offlineMessagesKeepTheirOrder() throws Exception {
		OlaServer server = server("alice", "secret1", "bob", "secret2", "carol", "secret3");
		Peer bob = new Peer().login("bob", "secret2", "0");
		Peer carol = new Peer().login("carol", "secret3", "0");
		String[] texts = { "first", "second", "third", "fourth" };
		for (int i = 0; i < texts.length; i++) {
			(i % 2 == 0 ? bob : carol).send(13, "7", "alice", "8", texts[i], "53", "0");
			Thread.sleep(200); // two connections: one message at a time reaches the server
		}
		run(server, "offline");
		server.close();
	}

	public static void offline() throws Exception {
		login("alice", "secret1");
		Emu.waitFor(() -> chat("bob").contains("third") && chat("carol").contains("fourth"));
		String b = chat("bob"), c = chat("carol");
		assertTrue(b, b.indexOf("first") < b.indexOf("third") && !b.contains("second"));
		assertTrue(c, c.indexOf("second") < c.indexOf("fourth") && !c.contains("third"));
		assertEquals("bob", MainCanvas.actionHub.chatListView.getLabels()[0]); // chats open in the order their first message came
		assertEquals("carol", MainCanvas.actionHub.chatListView.getLabels()[1]);
	}
}
