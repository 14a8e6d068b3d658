/*
 * Stand-in for the Ola chat server (the TCP server the Ola client's ServerConnector talks to,
 * socket://203.0.113.10:1235 in the code), which can't be had, and for the Yahoo gateway behind it.
 * Speaks the client's protocol (as ServerConnector, ChatReceiver, PacketReader and PacketWriter
 * use it): frames "TOMA", body length (int32 BE), command (uint16 BE),
 * body of entries [type:1][length:int32 BE][data]; strings are UTF-8, numbers decimal text.
 * All state (accounts, rosters, sessions, offline messages, rooms) is kept in memory.
 * Network 0 is Ola, network 1 (field 53 = "1") the Yahoo gateway: a second presence space over the
 * same accounts (Yahoo login takes the Ola nick and password); its roster is every other account.
 * The registration picture (command 1) shows a random check code; the code is not checked.
 * Photos (23, 24, 39, 41, 51, 52): bytes kept per id; each account has a received, a sent and a saved box
 * (a received box holds ALBUM_MAX photos, more is refused with code 17). The game store (36) answers with the
 * catalogue the server holds; the pages it holds (35: the operator's notices) are pushed after each Ola login.
 * Both are read from a data file given at start (none by default). Conferences and bots are not served.
 *
 *   java -cp target/classes olaserver.OlaServer <port> [data file]     (listens on 127.0.0.1:<port>)
 *
 * Data file lines, tab-separated: "game  name  URL" and "page  type  title  text  URL" (type "" or "3": a text
 * notice shown in chats; any other: a page with an OK that opens its URL); other lines are ignored.
 */
package olaserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.awt.image.BufferedImage;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class OlaServer implements Runnable {

    static final int OLA = 0, YAHOO = 1;
    /** error code the client shows with the text of field 8 (not one of its own codes) */
    static final int ERR_TEXT = 12;
    static final String OFFLINE = "1";

    /** One frame: command and ordered (type, data) entries. */
    static final class Frame {
        final int cmd;
        final List<Integer> types = new ArrayList<Integer>();
        final List<byte[]> data = new ArrayList<byte[]>();

        Frame(int cmd) {
            this.cmd = cmd;
        }

        Frame add(int type, String value) {
            return add(type, value.getBytes(StandardCharsets.UTF_8));
        }

        Frame add(int type, byte[] value) {
            types.add(type);
            data.add(value);
            return this;
        }

        /** the n-th value of that type, or null */
        String get(int type, int n) {
            for (int i = 0; i < types.size(); i++)
                if (types.get(i) == type && n-- == 0)
                    return new String(data.get(i), StandardCharsets.UTF_8);
            return null;
        }

        String get(int type) {
            return get(type, 0);
        }

        List<String> all(int type) {
            List<String> r = new ArrayList<String>();
            for (String s; (s = get(type, r.size())) != null; )
                r.add(s);
            return r;
        }

        byte[] encode() {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int i = 0; i < types.size(); i++) {
                body.write(types.get(i));
                writeInt(body, data.get(i).length);
                body.write(data.get(i), 0, data.get(i).length);
            }
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write('T'); f.write('O'); f.write('M'); f.write('A');
            writeInt(f, body.size());
            f.write(cmd >> 8);
            f.write(cmd);
            byte[] b = body.toByteArray();
            f.write(b, 0, b.length);
            return f.toByteArray();
        }

        private static void writeInt(ByteArrayOutputStream out, int n) {
            out.write(n >> 24); out.write(n >> 16); out.write(n >> 8); out.write(n);
        }

        /** reads one frame; null at end of stream or on a wrong signature */
        static Frame read(InputStream is) throws IOException {
            DataInputStream in = new DataInputStream(is);
            byte[] head = new byte[10];
            try {
                in.readFully(head);
            } catch (java.io.EOFException e) {
                return null;
            }
            if (head[0] != 'T' || head[1] != 'O' || head[2] != 'M' || head[3] != 'A')
                return null;
            int len = ((head[4] & 0xff) << 24) | ((head[5] & 0xff) << 16) | ((head[6] & 0xff) << 8) | (head[7] & 0xff);
            Frame f = new Frame(((head[8] & 0xff) << 8) | (head[9] & 0xff));
            byte[] body = new byte[len];
            in.readFully(body);
            for (int i = 0; i + 5 <= len; ) {
                int n = ((body[i + 1] & 0xff) << 24) | ((body[i + 2] & 0xff) << 16) | ((body[i + 3] & 0xff) << 8) | (body[i + 4] & 0xff);
                byte[] d = new byte[n];
                System.arraycopy(body, i + 5, d, 0, n);
                f.add(body[i] & 0xff, d);
                i += 5 + n;
            }
            return f;
        }
    }

    /** A registered nick with its roster and its sessions on both networks. */
    static final class Account {
        final String login;
        String password, nickname, phone, question, answer, statusMessage = "";
        final LinkedHashMap<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
        @SuppressWarnings("unchecked")
        final List<String[]>[] offline = new List[] { new ArrayList<String[]>(), new ArrayList<String[]>() };
        final Conn[] conn = new Conn[2];
        final String[] status = { OFFLINE, OFFLINE };
        /** album boxes 1 received, 2 sent, 3 saved: rows {other nick (sender, recipient, own), photo id}, newest first */
        @SuppressWarnings("unchecked")
        final List<String[]>[] boxes = new List[] { new ArrayList<String[]>(), new ArrayList<String[]>(), new ArrayList<String[]>() };

        Account(String login) {
            this.login = login;
        }

        String display() {
            return nickname == null || nickname.length() == 0 ? login : nickname;
        }

        /** presence as others see it: the status sent at login while a session is bound, else offline */
        String presence(int mode) {
            return conn[mode] != null ? status[mode] : OFFLINE;
        }

        String groupOf(String nick) {
            for (Map.Entry<String, List<String>> g : groups.entrySet())
                if (g.getValue().contains(nick))
                    return g.getKey();
            return null;
        }
    }

    /** A public room with its live members. */
    static final class Room {
        final String id, name, description;
        final int max;
        final List<Conn> members = new ArrayList<Conn>();

        Room(String id, String name, int max, String description) {
            this.id = id;
            this.name = name;
            this.max = max;
            this.description = description;
        }
    }

    /** One client connection; it may hold an Ola and a Yahoo login at the same time. */
    final class Conn implements Runnable {
        final Socket socket;
        final OutputStream out;
        final Account[] user = new Account[2];
        /** networks of the logins not yet followed by their offline-message request (cmd 6 names none) */
        final LinkedList<Integer> offlineModes = new LinkedList<Integer>();

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(Frame f) {
            byte[] b = f.encode();
            synchronized (out) {
                try {
                    out.write(b);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }

        public void run() {
            try {
                InputStream in = socket.getInputStream();
                for (Frame f; (f = Frame.read(in)) != null; ) {
                    synchronized (OlaServer.this) {
                        handle(this, f);
                    }
                }
            } catch (IOException e) {
                // connection ended
            } finally {
                synchronized (OlaServer.this) {
                    detach(this, OLA, true);
                    detach(this, YAHOO, true);
                    conns.remove(this);
                }
                close();
            }
        }
    }

    private final ServerSocket server;
    private final LinkedHashMap<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final LinkedHashMap<String, Room> rooms = new LinkedHashMap<String, Room>();
    private final List<Conn> conns = new ArrayList<Conn>();
    private final Random random = new Random();
    private final Map<String, Photo> photos = new LinkedHashMap<String, Photo>();
    /** the game store's catalogue: {name, URL} */
    public final List<String[]> games = new ArrayList<String[]>();
    /** the pages pushed after each Ola login: {type, title, text, URL} */
    public final List<String[]> pages = new ArrayList<String[]>();

    /** Binds 127.0.0.1:port (0 = any free port). */
    public OlaServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        room("1", "Ola Lobby", 50, "Everyone welcome");
        room("2", "Music", 30, "Songs and bands");
        room("3", "Sports", 30, "Football and more");
    }

    private void room(String id, String name, int max, String description) {
        rooms.put(id, new Room(id, name, max, description));
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Accepts connections in a daemon thread. */
    public OlaServer start() {
        Thread t = new Thread(this, "ola-server");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void run() {
        try {
            while (true) {
                Conn c = new Conn(server.accept());
                synchronized (this) {
                    conns.add(c);
                }
                Thread t = new Thread(c, "ola-conn");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // server socket closed
        }
    }

    public void close() throws IOException {
        server.close();
        synchronized (this) {
            for (Conn c : new ArrayList<Conn>(conns))
                c.close();
        }
    }

    public static void main(String[] args) throws IOException {
        OlaServer s = new OlaServer(Integer.parseInt(args[0]));
        for (String line : args.length > 1 ? Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8) : new ArrayList<String>()) {
            String[] f = line.split("\t", -1);
            if (f[0].equals("game") && f.length == 3)
                s.games.add(new String[] { f[1], f[2] });
            else if (f[0].equals("page") && f.length == 5)
                s.pages.add(new String[] { f[1], f[2], f[3], f[4] });
        }
        System.out.println("Ola server stand-in listening on 127.0.0.1:" + s.port());
        s.run();
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static void error(Conn c, int code, String text) {
        Frame f = new Frame(0).add(0, String.valueOf(code));
        if (text != null)
            f.add(8, text);
        c.send(f);
    }

    /** the fields of one roster entry as cmd 4 lists them: 7, 22, 12, 13, 38 */
    private static void entry(Frame f, Account b, int mode) {
        f.add(7, b.login).add(22, b.display()).add(12, b.presence(mode)).add(13, b.statusMessage).add(38, "0");
    }

    /** tells the watchers of a (Ola: those with a in their roster; Yahoo: every other Yahoo login) its presence */
    private void broadcast(Account a, int mode) {
        Frame f = new Frame(21).add(7, a.login).add(12, a.presence(mode)).add(13, a.statusMessage)
                .add(38, "0").add(53, String.valueOf(mode));
        for (Account watcher : accounts.values())
            if (watcher != a && watcher.conn[mode] != null && (mode == YAHOO || watcher.groupOf(a.login) != null))
                watcher.conn[mode].send(f);
    }

    /** ends the login of connection c on a network; watchers see it go offline when told to */
    private void detach(Conn c, int mode, boolean tell) {
        Account a = c.user[mode];
        if (a == null)
            return;
        c.user[mode] = null;
        if (a.conn[mode] == c) {
            boolean wasVisible = !OFFLINE.equals(a.presence(mode));
            a.conn[mode] = null;
            if (tell && wasVisible)
                broadcast(a, mode);
        }
        if (mode == OLA)
            for (Room r : rooms.values())
                leave(r, c, a);
    }

    private void leave(Room r, Conn c, Account a) {
        if (!r.members.remove(c))
            return;
        for (Conn m : r.members)
            m.send(new Frame(86).add(7, a.login));
    }

    void handle(Conn c, Frame f) {
        switch (f.cmd) {
            case 1: // registration asked for: the form shows the image the reply carries
                c.send(new Frame(1).add(1, codeImage(String.valueOf(1000 + random.nextInt(9000)))));
                return;
            case 2:
                register(c, f);
                return;
            case 4:
                login(c, f);
                return;
            case 5: {
                int mode = number(f.get(53), OLA);
                detach(c, mode, true);
                c.send(new Frame(5).add(53, String.valueOf(mode)));
                return;
            }
            case 6: {
                Integer m = c.offlineModes.poll();
                int mode = m == null ? OLA : m;
                Account me = c.user[mode];
                if (me == null)
                    return;
                Frame r = new Frame(6);
                for (String[] msg : me.offline[mode])
                    r.add(7, msg[0]).add(8, msg[1]).add(9, msg[2]);
                me.offline[mode].clear();
                c.send(r.add(53, String.valueOf(mode)));
                return;
            }
            case 13:
                text(c, f);
                return;
            case 48: {
                Account me = c.user[YAHOO];
                if (me == null)
                    return;
                Frame r = new Frame(48);
                for (Account b : accounts.values())
                    if (b != me)
                        r.add(7, b.login).add(22, b.display());
                c.send(r.add(53, "1"));
                return;
            }
            case 81: {
                Frame r = new Frame(81);
                for (Room room : rooms.values())
                    r.add(100, room.id).add(101, room.name).add(102, String.valueOf(room.members.size()))
                            .add(103, String.valueOf(room.max)).add(104, room.description);
                c.send(r);
                return;
            }
            case 42: // ping
            case 44: // chat with a bot: there are no bots
                return;
            default:
                break;
        }
        Account me = c.user[OLA];
        if (me == null) {
            error(c, 4, null);
            return;
        }
        String nick = lower(f.get(7)), group = f.get(21);
        switch (f.cmd) {
            case 11:
                c.send(new Frame(11).add(22, me.nickname == null ? "" : me.nickname).add(4, me.phone == null ? "" : me.phone));
                break;
            case 12:
                me.nickname = f.get(22);
                me.phone = f.get(4);
                c.send(new Frame(12));
                break;
            case 25:
                if (!me.password.equals(f.get(3))) {
                    error(c, 8, null);
                } else {
                    me.password = f.get(35);
                    c.send(new Frame(25));
                }
                break;
            case 21:
                me.statusMessage = f.get(13) == null ? "" : f.get(13);
                if (!OFFLINE.equals(me.presence(OLA)))
                    broadcast(me, OLA);
                break;
            case 15: {
                Account b = accounts.get(nick);
                if (b == null) {
                    error(c, ERR_TEXT, "Nick " + nick + " does not exist");
                } else if (me.groupOf(nick) != null) {
                    error(c, ERR_TEXT, "Nick " + nick + " is already in group " + me.groupOf(nick));
                } else {
                    members(me, group).add(nick);
                    c.send(new Frame(15).add(7, b.login).add(22, b.display()).add(12, b.presence(OLA))
                            .add(38, "0").add(13, b.statusMessage).add(21, group));
                }
                break;
            }
            case 16: {
                String g = me.groupOf(nick);
                if (g != null)
                    me.groups.get(g).remove(nick);
                c.send(new Frame(16).add(7, nick).add(53, "0"));
                break;
            }
            case 19: {
                String g = me.groupOf(nick);
                if (g == null) {
                    error(c, ERR_TEXT, "Nick " + nick + " is not in your list");
                } else {
                    me.groups.get(g).remove(nick);
                    members(me, group).add(nick);
                    c.send(new Frame(19).add(7, nick).add(21, group));
                }
                break;
            }
            case 17:
                if (me.groups.containsKey(group)) {
                    error(c, ERR_TEXT, "Group " + group + " already exists");
                } else {
                    members(me, group);
                    c.send(new Frame(17).add(21, group));
                }
                break;
            case 18:
                if (me.groups.containsKey(group) && !me.groups.get(group).isEmpty()) {
                    error(c, ERR_TEXT, "Only an empty group can be removed");
                } else {
                    me.groups.remove(group);
                    c.send(new Frame(18).add(21, group));
                }
                break;
            case 20: {
                String to = f.get(26);
                if (!me.groups.containsKey(group) || me.groups.containsKey(to)) {
                    error(c, ERR_TEXT, "Group " + (me.groups.containsKey(group) ? to + " already exists" : group + " does not exist"));
                } else {
                    LinkedHashMap<String, List<String>> renamed = new LinkedHashMap<String, List<String>>();
                    for (Map.Entry<String, List<String>> e : me.groups.entrySet())
                        renamed.put(e.getKey().equals(group) ? to : e.getKey(), e.getValue());
                    me.groups.clear();
                    me.groups.putAll(renamed);
                    c.send(new Frame(20).add(21, group).add(26, to));
                }
                break;
            }
            case 85: {
                Room r = rooms.get(f.get(100));
                if (r == null) {
                    error(c, ERR_TEXT, "No such room");
                    break;
                }
                if (!r.members.contains(c)) {
                    if (r.members.size() >= r.max) {
                        error(c, ERR_TEXT, "Room " + r.name + " is full");
                        break;
                    }
                    Frame in = new Frame(84).add(7, me.login).add(13, me.statusMessage).add(38, "0");
                    for (Conn m : r.members)
                        m.send(in);
                    r.members.add(c);
                }
                Frame list = new Frame(85).add(100, r.id);
                for (Conn m : r.members)
                    list.add(7, m.user[OLA].login).add(13, m.user[OLA].statusMessage).add(38, "0");
                c.send(list);
                break;
            }
            case 86: {
                Room r = rooms.get(f.get(100));
                if (r != null)
                    leave(r, c, me);
                break;
            }
            case 23: case 24: case 39: case 41: case 51: case 52:
                photo(c, me, f);
                break;
            case 36: {
                Frame r = new Frame(36);
                for (String[] g : games)
                    r.add(28, g[0]).add(34, g[1]);
                c.send(r);
                break;
            }
            default:
                System.out.println("Ola server: command " + f.cmd + " not served");
                break;
        }
    }

    /** 3x5 dot patterns of the digits 0-9 */
    private static final String[] DIGITS = { "111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111" };

    /** a PNG showing a check code, drawn dot by dot (no fonts needed on the server) */
    static byte[] codeImage(String code) {
        int scale = 4;
        BufferedImage img = new BufferedImage((4 * code.length() + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                img.setRGB(x, y, 0xffffff);
        for (int i = 0; i < code.length(); i++)
            for (int p = 0; p < 15; p++)
                if (DIGITS[code.charAt(i) - '0'].charAt(p) == '1')
                    for (int pixel = 0; pixel < scale * scale; pixel++)
                        img.setRGB((4 * i + 1 + p % 3) * scale + pixel % scale, (1 + p / 3) * scale + pixel / scale, 0x000080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static List<String> members(Account a, String group) {
        List<String> m = a.groups.get(group);
        if (m == null)
            a.groups.put(group, m = new ArrayList<String>());
        return m;
    }

    private void register(Conn c, Frame f) {
        String login = lower(f.get(2));
        String password = f.get(3);
        if (login.length() == 0 || password == null || password.length() == 0) {
            error(c, 14, null);
            return;
        }
        if (accounts.containsKey(login)) {
            error(c, ERR_TEXT, "Nick " + login + " is already registered");
            return;
        }
        Account a = new Account(login);
        a.password = password;
        a.nickname = f.get(22);
        a.phone = f.get(4);
        a.question = f.get(32);
        a.answer = f.get(5);
        a.groups.put("Friends", new ArrayList<String>());
        accounts.put(login, a);
        c.send(new Frame(2));
    }

    private void login(Conn c, Frame f) {
        int mode = number(f.get(53), OLA) == YAHOO ? YAHOO : OLA;
        Account a = accounts.get(lower(f.get(2)));
        if (a == null) {
            error(c, 11, null);
            return;
        }
        if (!a.password.equals(f.get(3))) {
            error(c, 8, null);
            return;
        }
        boolean wasVisible = !OFFLINE.equals(a.presence(mode));
        Conn old = a.conn[mode];
        if (old != null && old != c) {
            old.send(new Frame(22).add(53, String.valueOf(mode)));
            detach(old, mode, false);
        }
        if (c.user[mode] != a)
            detach(c, mode, true);
        c.user[mode] = a;
        a.conn[mode] = c;
        a.status[mode] = f.get(12) == null ? "2" : f.get(12);
        c.offlineModes.add(mode);
        Frame r = new Frame(4);
        if (mode == OLA) {
            for (Map.Entry<String, List<String>> g : a.groups.entrySet()) {
                r.add(21, g.getKey());
                for (String n : g.getValue())
                    entry(r, accounts.get(n), OLA);
            }
        } else {
            r.add(21, "Yahoo");
            for (Account b : accounts.values())
                if (b != a)
                    entry(r, b, YAHOO);
        }
        c.send(r.add(53, String.valueOf(mode)));
        if (wasVisible || !OFFLINE.equals(a.presence(mode)))
            broadcast(a, mode);
        if (mode == OLA)
            for (String[] p : pages)
                c.send(new Frame(35).add(31, p[0]).add(28, p[1]).add(29, p[2]).add(30, p[3]));
    }

    private void text(Conn c, Frame f) {
        int mode = number(f.get(53), OLA) == YAHOO ? YAHOO : OLA;
        Account me = c.user[mode];
        if (me == null) {
            error(c, 4, null);
            return;
        }
        String text = f.get(8);
        for (String to : f.all(7)) {
            Account r = accounts.get(lower(to));
            if (r == null) {
                error(c, ERR_TEXT, "Nick " + lower(to) + " does not exist");
            } else if (r.conn[mode] != null) {
                r.conn[mode].send(new Frame(14).add(7, me.login).add(8, text).add(53, String.valueOf(mode)));
            } else {
                r.offline[mode].add(new String[] { me.login, text, String.valueOf(System.currentTimeMillis()) });
            }
        }
    }

    /** photos a received box holds at most */
    public static final int ALBUM_MAX = 20;

    /** a stored photo */
    static final class Photo {
        final String id;
        final byte[] bytes;
        final long time = System.currentTimeMillis();

        Photo(String id, byte[] bytes) {
            this.id = id;
            this.bytes = bytes;
        }
    }

    private static byte[] bytes(Frame f, int type) {
        int i = f.types.indexOf(type);
        return i < 0 ? null : f.data.get(i);
    }

    /** where a browser would find the album (nothing serves it; the client only hands it to platformRequest) */
    private String albumUrl() {
        return "http://127.0.0.1:" + port() + "/album/";
    }

    /** the offer (cmd 39) of photo p from nick to nick */
    private Frame offer(String from, String to, Photo p) {
        return new Frame(39).add(7, from).add(24, p.id).add(37, String.valueOf(p.bytes.length))
                .add(30, albumUrl() + to + "%20" + from + "%20" + p.id);
    }

    private Photo store(byte[] b) {
        Photo p = new Photo(String.valueOf(photos.size() + 1), b);
        photos.put(p.id, p);
        return p;
    }

    private void photo(Conn c, Account me, Frame f) {
        int mode = number(f.get(53), OLA) == YAHOO ? YAHOO : OLA;
        byte[] b = bytes(f, 23);
        Photo p = f.get(24) == null ? null : photos.get(f.get(24));
        switch (f.cmd) {
            case 23: {
                int box = number(f.get(10), 0);
                if (box < 1 || box > 3) {
                    error(c, 14, null);
                    return;
                }
                Frame r = new Frame(23).add(30, albumUrl());
                for (String[] row : me.boxes[box - 1]) {
                    Photo photo = photos.get(row[1]);
                    r.add(7, row[0]).add(24, photo.id).add(37, String.valueOf(photo.bytes.length)).add(9, String.valueOf(photo.time));
                }
                c.send(r);
                return;
            }
            case 24: // the client removes the row from its list itself: no reply
                for (List<String[]> box : me.boxes)
                    box.removeIf(row -> row[1].equals(f.get(24)) && row[0].equalsIgnoreCase(f.get(7)));
                return;
            case 41:
                if (p == null)
                    error(c, 18, null);
                else
                    c.send(new Frame(41).add(23, p.bytes));
                return;
            case 51:
                if (b == null || b.length == 0) {
                    error(c, 14, null);
                    return;
                }
                p = store(b);
                me.boxes[2].add(0, new String[] { me.login, p.id });
                c.send(new Frame(51).add(24, p.id));
                return;
            default: // 39 upload, 52 forward: into each recipient's received box and the sender's sent box
                if (f.cmd == 39 ? b == null || b.length == 0 : p == null) {
                    error(c, f.cmd == 39 ? 14 : 18, null);
                    return;
                }
                if (f.cmd == 39)
                    p = store(b);
                String first = null;
                for (String to : f.all(7)) {
                    Account r = accounts.get(lower(to));
                    if (r == null) {
                        error(c, ERR_TEXT, "Nick " + lower(to) + " does not exist");
                    } else if (r.boxes[0].size() >= ALBUM_MAX) {
                        error(c, 17, null);
                    } else {
                        r.boxes[0].add(0, new String[] { me.login, p.id });
                        me.boxes[1].add(0, new String[] { r.login, p.id });
                        if (r.conn[mode] != null)
                            r.conn[mode].send(offer(me.login, r.login, p));
                        if (first == null)
                            first = r.login;
                    }
                }
                if (f.cmd == 39 && first != null)
                    c.send(offer(me.login, first, p));
        }
    }
}
