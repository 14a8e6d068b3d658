package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.MultiME;
import multime.io.FakeConnector;

public final class Page implements Runnable
{
	public Timer timer;
	public static TBHandlerTmplt scratchpad;
	// history urls joined by '\n', UTF-8
	public static byte[] sessionData;
	static int counter;

	String url;
	String title;
	// text runs {text, href or null}; a run "\n" is a line break
	Vector items = new Vector();
	Vector history = new Vector();
	int index = -1;
	boolean loading;
	TextBox urlBox;
	Command go;
	Command cancel;
	private String nextName;
	private String nextUrl;
	private String nextPost;
	// history index the load goes to; -1 adds a new entry, -2 leaves the history alone
	private int nextIndex;
	private TimerTask ticker;

	static {
		MultiME.classLoaded("Page");
	}

	public Page() {
		Browser.engine = this;
		BrowserState.loadState();
		if(!BrowserState.noTimer) timer = new Timer();
		byte[] h = BrowserState.loadRecord("h1");
		if(h != null) {
			try {
				String s = new String(h, "UTF-8");
				for(int i = 0; i < s.length(); ) {
					int j = s.indexOf('\n', i);
					if(j < 0) j = s.length();
					history.addElement(s.substring(i, j));
					i = j + 1;
				}
				sessionData = h;
			} catch(Exception e) {
			}
		}
		int i = BrowserState.savedIndex;
		if(i >= 0 && i < history.size()) load(null, (String) history.elementAt(i), null, i);
		else showUrlBox();
	}

	public static String generateId(int n) {
		String s = Long.toString(System.currentTimeMillis(), 36) + (counter++);
		return s.length() > n ? s.substring(s.length() - n) : s;
	}

	public void sendRequest(String name, String url, String postData) {
		load(name, url, postData, name != null && name.startsWith("overlay:") ? -2 : -1);
	}

	void open(String u) {
		load(null, u, null, -1);
	}

	void back() {
		if(index > 0) load(null, (String) history.elementAt(index - 1), null, index - 1);
	}

	void reload() {
		if(index >= 0) load(null, (String) history.elementAt(index), null, index);
	}

	synchronized void load(String name, String u, String post, int to) {
		if(loading) return;
		loading = true;
		nextName = name;
		nextUrl = u.trim();
		nextPost = post;
		nextIndex = to;
		if(timer != null) {
			ticker = new TimerTask() {
				public void run() {
					if(Browser.instance != null && Browser.instance.view != null) Browser.instance.view.repaint();
				}
			};
			timer.schedule(ticker, 0, 300);
		}
		new Thread(this).start();
	}

	public void run() {
		String u = nextUrl;
		String post = nextPost;
		if(u.indexOf("://") < 0) u = "http://" + u;
		Vector runs = new Vector();
		String t = null;
		try {
			for(int hops = 0; ; hops++) {
				HttpConnection c = (HttpConnection) FakeConnector.open(u);
				try {
					if(post != null) {
						c.setRequestMethod(HttpConnection.POST);
						c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = c.openOutputStream();
						out.write(post.getBytes("UTF-8"));
						out.close();
					}
					int code = c.getResponseCode();
					String loc = c.getHeaderField("Location");
					if(code >= 301 && code <= 307 && loc != null && hops < 5) {
						u = UrlUtil.resolve(u, loc);
						post = null;
						continue;
					}
					BufferAccessStream buf = new BufferAccessStream(4096);
					InputStream in = c.openInputStream();
					byte[] b = new byte[1024];
					for(int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
					in.close();
					String cs = "UTF-8";
					String type = c.getType();
					int i = type == null ? -1 : type.toLowerCase().indexOf("charset=");
					if(i >= 0) {
						cs = type.substring(i + 8).trim();
						if(cs.indexOf(';') >= 0) cs = cs.substring(0, cs.indexOf(';'));
						if(cs.startsWith("\"")) cs = cs.substring(1, cs.length() - 1);
					}
					t = parse(new String(buf.getBuffer(), 0, buf.size(), cs), runs);
				} finally {
					c.close();
				}
				break;
			}
		} catch(Throwable e) {
			runs.removeAllElements();
			runs.addElement(new String[] {"L\u1ed7i: " + e, null});
			t = null;
		}
		synchronized(this) {
			url = u;
			title = t;
			items = runs;
			if(nextIndex >= 0) index = nextIndex;
			else if(nextIndex == -1) {
				while(history.size() > index + 1) history.removeElementAt(history.size() - 1);
				history.addElement(u);
				index = history.size() - 1;
			}
			BrowserState.savedIndex = index;
			StringBuffer s = new StringBuffer();
			for(int i = 0; i < history.size(); i++) s.append(i > 0 ? "\n" : "").append((String) history.elementAt(i));
			try {
				sessionData = history.size() > 0 ? s.toString().getBytes("UTF-8") : null;
			} catch(Exception e) {
			}
			if(ticker != null) ticker.cancel();
			loading = false;
		}
		new LoadTask(this, url).start();
	}

	// HTML/WML into text runs and links; returns the title
	static String parse(String s, Vector runs) {
		String title = null;
		String href = null;
		StringBuffer text = new StringBuffer();
		int n = s.length();
		for(int i = 0; i < n; ) {
			char ch = s.charAt(i);
			if(ch != '<') {
				int e = s.indexOf('<', i);
				if(e < 0) e = n;
				String w = entities(s.substring(i, e));
				for(int k = 0; k < w.length(); k++) {
					char x = w.charAt(k);
					if(x > ' ') text.append(x);
					else if(text.length() > 0 ? text.charAt(text.length() - 1) != ' ' : !lastBreak(runs)) text.append(' ');
				}
				i = e;
				continue;
			}
			if(s.startsWith("<!--", i)) {
				int e = s.indexOf("-->", i + 4);
				i = e < 0 ? n : e + 3;
				continue;
			}
			int e = s.indexOf('>', i);
			if(e < 0) e = n;
			String tag = s.substring(i + 1, e);
			i = e + 1;
			boolean end = tag.startsWith("/");
			int k = end ? 1 : 0;
			while(k < tag.length() && tag.charAt(k) > ' ' && tag.charAt(k) != '/') k++;
			String name = tag.substring(end ? 1 : 0, k).toLowerCase();
			if(!end && (name.equals("script") || name.equals("style"))) {
				e = s.toLowerCase().indexOf("</" + name, i);
				i = e < 0 ? n : e;
			}
			else if(name.equals("title")) {
				if(end) title = text.toString().trim();
				text.setLength(0);
			}
			else if(name.equals("a") || name.equals("anchor")) {
				flush(runs, text, href);
				href = end ? null : name.equals("a") ? attr(tag, "href") : "";
			}
			else if(name.equals("go") && href != null) href = attr(tag, "href");
			else if(name.equals("img")) {
				String alt = attr(tag, "alt");
				if(alt != null && alt.length() > 0) text.append('[').append(alt).append(']');
			}
			else if(name.equals("card") && !end && title == null) title = attr(tag, "title");
			else if(name.equals("br") || name.equals("p") || name.equals("div") || name.equals("li") || name.equals("tr")
				|| name.equals("card") || (name.length() == 2 && name.charAt(0) == 'h' && name.charAt(1) >= '1' && name.charAt(1) <= '6')) {
				if(text.length() > 0 && text.charAt(text.length() - 1) == ' ') text.setLength(text.length() - 1);
				flush(runs, text, href);
				if(runs.size() > 0 && !lastBreak(runs)) runs.addElement(new String[] {"\n", null});
			}
		}
		flush(runs, text, href);
		if(lastBreak(runs)) runs.removeElementAt(runs.size() - 1);
		return title;
	}

	static boolean lastBreak(Vector runs) {
		return runs.size() > 0 && ((String[]) runs.lastElement())[0].equals("\n");
	}

	static void flush(Vector runs, StringBuffer text, String href) {
		String t = text.toString();
		if(t.startsWith(" ") && (lastBreak(runs) || runs.size() == 0)) t = t.substring(1);
		if(t.length() > 0) runs.addElement(new String[] {t, href});
		text.setLength(0);
	}

	// value of the attribute name in the inside of a tag, or null
	static String attr(String tag, String name) {
		String low = tag.toLowerCase();
		for(int i = low.indexOf(name); i > 0; i = low.indexOf(name, i + 1)) {
			int j = i + name.length();
			while(j < low.length() && low.charAt(j) <= ' ') j++;
			if(low.charAt(i - 1) > ' ' || j >= low.length() || low.charAt(j) != '=') continue;
			j++;
			while(j < low.length() && low.charAt(j) <= ' ') j++;
			int e;
			if(j < low.length() && (low.charAt(j) == '"' || low.charAt(j) == '\'')) {
				e = low.indexOf(low.charAt(j), j + 1);
				j++;
				if(e < 0) e = low.length();
			}
			else {
				e = j;
				while(e < low.length() && low.charAt(e) > ' ') e++;
			}
			return entities(tag.substring(j, e));
		}
		return null;
	}

	static String entities(String s) {
		int a = s.indexOf('&');
		if(a < 0) return s;
		StringBuffer b = new StringBuffer(s.substring(0, a));
		for(int i = a; i < s.length(); i++) {
			char ch = s.charAt(i);
			int e = s.indexOf(';', i);
			if(ch != '&' || e < 0 || e - i > 10) {
				b.append(ch);
				continue;
			}
			String x = s.substring(i + 1, e);
			int c = -1;
			if(x.equals("amp")) c = '&';
			else if(x.equals("lt")) c = '<';
			else if(x.equals("gt")) c = '>';
			else if(x.equals("quot")) c = '"';
			else if(x.equals("apos")) c = '\'';
			else if(x.equals("nbsp")) c = '\u00a0';
			else if(x.startsWith("#")) {
				try {
					c = x.startsWith("#x") || x.startsWith("#X") ? Integer.parseInt(x.substring(2), 16) : Integer.parseInt(x.substring(1));
				} catch(Exception ex) {
				}
			}
			if(c < 0) b.append(ch);
			else {
				b.append((char) c);
				i = e;
			}
		}
		return b.toString();
	}

	void showUrlBox() {
		if(urlBox == null) {
			urlBox = new TextBox("\u0110\u1ecba ch\u1ec9", "", 512, TextField.URL);
			go = new Command("\u0110i", Command.OK, 1);
			cancel = new Command("H\u1ee7y b\u1ecf", Command.BACK, 1);
			urlBox.addCommand(go);
			urlBox.addCommand(cancel);
			TextBoxHandler tbh = new TextBoxHandler(urlBox, Browser.display, Browser.instance.view, true);
			scratchpad = new TBHandlerTmplt(urlBox, Browser.display, tbh, true);
		}
		urlBox.setString(url != null ? url : "http://");
		Browser.display.setCurrent(urlBox);
		new LoadTask(urlBox).start();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Page");
	}

	public static void staticSuperCleaningRoutine() {
		scratchpad = null;
		sessionData = null;
	}
}
