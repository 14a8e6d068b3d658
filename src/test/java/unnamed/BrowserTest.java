package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import multime.Emu;

public class BrowserTest {

	static HttpServer server;
	static String base;

	static final String[][] PAGES = {
		{ "/index.html", "<html><head><title>Home &amp; Start</title></head><body><h1>Welcome</h1>"
				+ "<p>Tom &lt;3 Jerry</p><a href=\"sub/p2.html\">Second page</a> and <a href=\"deck.wml\">Deck</a></body></html>" },
		{ "/sub/p2.html", "<html><title>Page two</title><body>This is page two.<br><a href=\"../index.html?q=1\">Home again</a></body></html>" },
		{ "/deck.wml", "<wml><card title=\"Deck one\"><p>First card <anchor>Go two<go href=\"#c2\"/></anchor></p></card></wml>" } };

	@BeforeClass
	public static void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		for (String[] p : PAGES) {
			server.createContext(p[0], x -> {
				byte[] b = p[1].getBytes("UTF-8");
				x.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
				x.sendResponseHeaders(200, b.length);
				x.getResponseBody().write(b);
				x.close();
			});
		}
		server.createContext("/echo", x -> {
			byte[] b = ("<p>" + x.getRequestMethod() + " " + new String(x.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	static String text() {
		StringBuilder b = new StringBuilder();
		for (Object o : Browser.engine.items) {
			b.append(((String[]) o)[0]);
		}
		return b.toString();
	}

	/** types u in the URL box and goes there; waits for the page */
	static void go(String u) throws Exception {
		TextBox t = Emu.screen(TextBox.class, "Địa chỉ");
		t.setString(u);
		Emu.command("Đi");
		waitPage(u);
	}

	static void waitPage(String u) throws Exception {
		Emu.waitFor(() -> Emu.current() == Browser.instance.view && u.equals(Browser.instance.view.locationBar.url)
				&& !Browser.engine.loading);
	}

	static void key(int action) throws Exception {
		Emu.key(Browser.instance.view.getKeyCode(action));
	}

	public static void browse() throws Exception {
		String home = System.getProperty("browser.url");
		go(home + "index.html");
		assertEquals("Home & Start", Browser.engine.title);
		assertTrue(text(), text().contains("Welcome") && text().contains("Tom <3 Jerry"));
		assertEquals(0, Browser.instance.view.focus);
		key(Canvas.DOWN);
		assertEquals(1, Browser.instance.view.focus);
		key(Canvas.UP);
		Emu.shot("/tmp/browser-page.png");
		key(Canvas.FIRE);
		waitPage(home + "sub/p2.html");
		assertEquals("Page two", Browser.engine.title);
		Emu.command("Quay lại");
		waitPage(home + "index.html");
		assertTrue(text().contains("Welcome"));
		BrowserView v = Browser.instance.view;
		org.microemu.MIDletBridge.getMIDletAccess(multime.MultiME.host).pauseApp();
		org.microemu.MIDletBridge.getMIDletAccess(multime.MultiME.host).startApp();
		Emu.waitFor(() -> Browser.instance.view != v);
		waitPage(home + "index.html");
		BrowserSession s = new BrowserSession();
		s.connection = Browser.engine;
		s.requestTarget = home + "echo";
		new LoadTask(s).start();
		waitPage(home + "echo");
		assertEquals("POST s=0", text());
		assertEquals(2, Browser.engine.history.size());
		Emu.command("Mở địa chỉ");
		go("http://127.0.0.1:1/");
		assertTrue(text(), text().startsWith("Lỗi: "));
		Emu.shot("/tmp/browser-error.png");
	}

	@Test
	public void opensFollowsAndGoesBack() throws Exception {
		File home = Files.createTempDirectory("br").toFile();
		Emu.run(home, "unnamed.Browser", getClass(), "browse", "browser.url=" + base);
	}

	public static void firstRun() throws Exception {
		String home = System.getProperty("browser.url");
		go(home + "sub/p2.html");
		Emu.command("Mở địa chỉ");
		Emu.screen(TextBox.class, "Địa chỉ");
		Emu.command("Bảng nháp");
		Emu.screen(List.class, "Bảng nháp");
		Emu.command("Thêm");
		Form f = Emu.screen(Form.class, null);
		((TextField) f.get(0)).setString("home");
		((TextField) f.get(1)).setString(home + "index.html");
		Emu.command("Ok");
		Emu.waitFor(() -> Emu.index(Emu.screen(List.class, "Bảng nháp"), "home") == 0);
		Emu.command("Hủy bỏ");
		Emu.screen(TextBox.class, "Địa chỉ");
		Emu.command("Hủy bỏ");
		waitPage(home + "sub/p2.html");
		Emu.command("Thoát");
	}

	public static void secondRun() throws Exception {
		String home = System.getProperty("browser.url");
		waitPage(home + "sub/p2.html");
		assertTrue(text().contains("page two"));
		Emu.command("Mở địa chỉ");
		TextBox t = Emu.screen(TextBox.class, "Địa chỉ");
		t.setString("");
		Emu.command("Bảng nháp");
		List l = Emu.screen(List.class, "Bảng nháp");
		Emu.waitFor(() -> Emu.index(l, "home") == 0);
		// rename through MicroEmulator's Menu: back to the updated list
		Emu.menu("Sửa");
		((TextField) Emu.screen(Form.class, null).get(0)).setString("start");
		Emu.command("Ok");
		Emu.waitFor(() -> Emu.current() == l && Emu.index(l, "start") == 0);
		l.setSelectedIndex(0, true);
		java.lang.reflect.Field f = List.class.getDeclaredField("selCommand");
		f.setAccessible(true);
		Emu.fire((javax.microedition.lcdui.Command) f.get(l), l);
		Emu.waitFor(() -> (home + "index.html").equals(t.getString()));
		Emu.command("Sao chép tất cả");
		t.setString("");
		Emu.command("Dán gần đây");
		assertEquals(home + "index.html", t.getString());
		Emu.command("Đánh dấu");
		t.setString(home + "index.html#a");
		Emu.command("Cắt"); // edited after the mark: the text stays
		assertEquals(home + "index.html#a", t.getString());
		t.setString(home + "index.html");
		Emu.command("Đi");
		waitPage(home + "index.html");
		Emu.command("Quay lại");
		waitPage(home + "sub/p2.html");
		// clear the scratchpad through the Menu
		Emu.command("Mở địa chỉ");
		Emu.command("Bảng nháp");
		List cleared = Emu.screen(List.class, "Bảng nháp");
		Emu.menu("Xóa danh sách");
		Emu.alert();
		Emu.command("Có");
		Emu.waitFor(() -> Emu.current() == cleared && cleared.size() == 0);
	}

	@Test
	public void keepsScratchpadAndLastPage() throws Exception {
		File home = Files.createTempDirectory("br").toFile();
		Emu.run(home, "unnamed.Browser", getClass(), "firstRun", "browser.url=" + base);
		Emu.run(home, "unnamed.Browser", getClass(), "secondRun", "browser.url=" + base);
	}
}
