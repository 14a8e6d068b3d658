package olaserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Talks to the Ola server stand-in with raw TOMA frames, as the client's ServerConnector does. */
public class OlaServerTest {

    private OlaServer server;

    private final class Client {
        final Socket s;

        Client() throws Exception {
            s = new Socket("127.0.0.1", server.port());
            s.setSoTimeout(5000);
        }

        /** sends a command with (type, value) pairs */
        void send(int cmd, Object... fields) throws Exception {
            OlaServer.Frame f = new OlaServer.Frame(cmd);
            for (int i = 0; i < fields.length; i += 2)
                f.add((Integer) fields[i], (String) fields[i + 1]);
            s.getOutputStream().write(f.encode());
        }

        OlaServer.Frame read(int cmd) throws Exception {
            OlaServer.Frame f = OlaServer.Frame.read(s.getInputStream());
            assertEquals("command", cmd, f.cmd);
            return f;
        }
    }

    @Before
    public void start() throws Exception {
        server = new OlaServer(0).start();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    @Test
    public void registerLoginBuddyPresenceChatAndOfflineMessages() throws Exception {
        Client a = new Client(), b = new Client();
        a.send(1); // the registration form's picture
        assertEquals(1, a.read(1).types.size());
        a.send(2, 2, "Alice", 3, "secret1", 22, "Alice A", 4, "0901", 5, "blue");
        a.read(2);
        b.send(2, 2, "bob", 3, "secret2", 22, "Bobby", 4, "0902", 5, "red");
        b.read(2);
        b.send(2, 2, "alice", 3, "x", 22, "", 4, "", 5, "");
        assertEquals("12", b.read(0).get(0)); // taken nick refused

        a.send(4, 2, "alice", 3, "wrong", 12, "2", 50, "nokia", 51, "176x208", 52, "2.1", 53, "0");
        assertEquals("8", a.read(0).get(0));
        a.send(4, 2, "alice", 3, "secret1", 12, "2", 50, "nokia", 51, "176x208", 52, "2.1", 53, "0");
        OlaServer.Frame list = a.read(4);
        assertEquals("Friends", list.get(21));
        assertNull(list.get(7));
        a.send(6);
        assertNull(a.read(6).get(7));

        a.send(15, 7, "nobody", 21, "Friends");
        assertEquals("12", a.read(0).get(0)); // unknown nick refused
        a.send(15, 7, "bob", 21, "Friends");
        OlaServer.Frame added = a.read(15);
        assertEquals("Bobby", added.get(22));
        assertEquals("1", added.get(12));

        a.send(13, 7, "bob", 8, "first", 53, "0");
        a.send(13, 7, "bob", 8, "second", 53, "0");
        a.send(11); // profile; its reply also shows the texts above were handled
        assertEquals("Alice A", a.read(11).get(22));

        b.send(4, 2, "Bob", 3, "secret2", 12, "2", 50, "nokia", 51, "176x208", 52, "2.1", 53, "0");
        b.read(4);
        OlaServer.Frame presence = a.read(21);
        assertEquals("bob", presence.get(7));
        assertEquals("2", presence.get(12));
        b.send(6);
        OlaServer.Frame offline = b.read(6);
        assertEquals("alice", offline.get(7, 1));
        assertEquals("first", offline.get(8, 0));
        assertEquals("second", offline.get(8, 1));

        b.send(13, 7, "alice", 8, "hi", 53, "0");
        OlaServer.Frame msg = a.read(14);
        assertEquals("bob", msg.get(7));
        assertEquals("hi", msg.get(8));

        b.s.close();
        assertEquals("1", a.read(21).get(12)); // bob went offline
    }

    @Test
    public void roomsYahooAndSecondLogin() throws Exception {
        Client a = new Client(), b = new Client();
        for (String nick : new String[] { "carol", "dave" }) {
            a.send(2, 2, nick, 3, "pw" + nick, 22, nick.toUpperCase(), 4, "", 5, "x");
            a.read(2);
        }
        a.send(4, 2, "carol", 3, "pwcarol", 12, "2", 50, "n", 51, "s", 52, "2.1", 53, "0");
        a.read(4);
        b.send(4, 2, "dave", 3, "pwdave", 12, "2", 50, "n", 51, "s", 52, "2.1", 53, "0");
        b.read(4);

        a.send(85, 100, "2");
        assertEquals("carol", a.read(85).get(7));
        b.send(85, 100, "2");
        assertEquals("dave", a.read(84).get(7)); // carol sees dave arrive
        assertEquals("dave", b.read(85).get(7, 1));
        b.send(81);
        assertEquals("2", b.read(81).get(102, 1)); // two members in room 2
        b.send(86, 100, "2");
        assertEquals("dave", a.read(86).get(7));

        a.send(4, 2, "carol", 3, "pwcarol", 12, "2", 50, "n", 51, "s", 52, "2.1", 53, "1");
        OlaServer.Frame yahoo = a.read(4);
        assertEquals("dave", yahoo.get(7));
        assertEquals("1", yahoo.get(12)); // dave not on Yahoo yet
        b.send(4, 2, "dave", 3, "pwdave", 12, "2", 50, "n", 51, "s", 52, "2.1", 53, "1");
        b.read(4);
        OlaServer.Frame presence = a.read(21);
        assertEquals("1", presence.get(53));
        assertEquals("2", presence.get(12));
        b.send(13, 7, "carol", 8, "over yahoo", 53, "1");
        assertEquals("1", a.read(14).get(53));

        Client a2 = new Client(); // carol again from another phone
        a2.send(4, 2, "carol", 3, "pwcarol", 12, "2", 50, "n", 51, "s", 52, "2.1", 53, "0");
        a2.read(4);
        assertEquals("0", a.read(22).get(53));
    }
}
