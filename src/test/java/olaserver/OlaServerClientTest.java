package olaserver;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

import multime.Emu;
import unnamed.ChatEntry;
import unnamed.MainCanvas;
import unnamed.ServerConnector;

/** The Ola client (launcher + MicroEmulator) against the server stand-in; the other side is a raw socket. */
public class OlaServerClientTest {

    /** a second user speaking the frames directly */
    static final class Peer {
        final Socket s;

        Peer(String server) throws Exception {
            String[] hp = server.split(":");
            s = new Socket(hp[0], Integer.parseInt(hp[1]));
            s.setSoTimeout(15000);
        }

        void send(int cmd, String... fields) throws Exception {
            OlaServer.Frame f = new OlaServer.Frame(cmd);
            for (int i = 0; i < fields.length; i += 2)
                f.add(Integer.parseInt(fields[i]), fields[i + 1]);
            s.getOutputStream().write(f.encode());
        }

        OlaServer.Frame read(int cmd) throws Exception {
            for (OlaServer.Frame f; ; )
                if ((f = OlaServer.Frame.read(s.getInputStream())).cmd == cmd)
                    return f;
        }

        Peer login(String nick, String password) throws Exception {
            send(4, "2", nick, "3", password, "12", "2", "50", "pc", "51", "0", "52", "2.1", "53", "0");
            read(4);
            return this;
        }
    }

    @Test
    public void loginPresenceChatAndOfflineMessage() throws Exception {
        OlaServer server = new OlaServer(0).start();
        String address = "127.0.0.1:" + server.port();
        Peer setup = new Peer(address);
        setup.send(2, "2", "alice", "3", "secret1", "22", "Alice", "4", "0901", "5", "1");
        setup.read(2);
        setup.send(2, "2", "bob", "3", "secret2", "22", "Bob", "4", "0902", "5", "2");
        setup.read(2);
        setup.login("alice", "secret1").send(15, "7", "bob", "21", "Friends");
        setup.read(15);
        setup.s.close();
        Peer bob = new Peer(address).login("bob", "secret2");
        bob.send(13, "7", "alice", "8", "while you were away", "53", "0");
        bob.s.close();

        File home = Files.createTempDirectory("ola").toFile();
        Emu.run(home, "com.zendator.newola.main.OlaMIDlet", getClass(), "alice", "ola.server=" + address);
        server.close();
    }

    public static void alice() throws Exception {
        Emu.waitFor(() -> MainCanvas.menuScreen != null);
        MainCanvas.menuScreen.firstInput.setText("alice");
        MainCanvas.menuScreen.secondInput.setText("wrong");
        MainCanvas.menuScreen.login();
        Thread.sleep(1500);
        assertEquals(null, MainCanvas.actionHub); // wrong password: still at the login screen
        MainCanvas.menuScreen.secondInput.setText("secret1");
        MainCanvas.menuScreen.login();
        until("bob listed", () -> MainCanvas.actionHub != null && MainCanvas.actionHub.buddyList.hasBuddy("bob"));
        assertEquals(false, MainCanvas.actionHub.buddyList.getTypeByName("bob") == 2);
        until("offline message shown", () -> shows("bob", "while you were away"));

        Peer bob = new Peer(System.getProperty("ola.server")).login("bob", "secret2");
        until("bob online", () -> MainCanvas.actionHub.buddyList.getTypeByName("bob") == 2);
        bob.send(13, "7", "alice", "8", "how are you", "53", "0");
        until("message shown", () -> shows("bob", "how are you"));
        ServerConnector.sendText(new String[] { "bob" }, "hello");
        assertEquals("hello", bob.read(14).get(8));
        bob.s.close();
        until("bob offline", () -> MainCanvas.actionHub.buddyList.getTypeByName("bob") != 2);
    }

    static void until(String what, Emu.Check c) throws Exception {
        try {
            Emu.waitFor(c);
        } catch (AssertionError e) {
            throw new AssertionError(what + ": " + e.getMessage() + (MainCanvas.actionHub == null ? "" : "; chat: " + chat("bob")));
        }
    }

    /** the text of the chat with nick (lines are word-wrapped, each starts with a style char) */
    static String chat(String nick) {
        ChatEntry chat = MainCanvas.actionHub.chatListView.findItem(nick);
        StringBuilder all = new StringBuilder();
        for (int i = 0; chat != null && i < chat.lines.size; i++)
            all.append(((String) chat.lines.get(i)).substring(1));
        return all.toString();
    }

    static boolean shows(String nick, String text) {
        return chat(nick).replace(" ", "").contains(text.replace(" ", ""));
    }
}
