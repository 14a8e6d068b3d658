package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;

public final class BrowserView extends Canvas implements CommandListener
{
	public LocationBar locationBar = new LocationBar();
	Command open = new Command("M\u1edf \u0111\u1ecba ch\u1ec9", Command.SCREEN, 1);
	Command back = new Command("Quay l\u1ea1i", Command.BACK, 1);
	Command reload = new Command("T\u1ea3i l\u1ea1i", Command.SCREEN, 2);
	Command exit = new Command("Tho\u00e1t", Command.EXIT, 3);
	Font font = Font.getDefaultFont();
	Font bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	Page page;
	// laid out words {text, int[] {x, line, link}}; link -1 none, -2 title
	Vector segs = new Vector();
	// href and first line of each link
	Vector links = new Vector();
	Vector linkLines = new Vector();
	int lines;
	int top;
	int focus = -1;
	int tick;

	static {
		MultiME.classLoaded("BrowserView");
	}

	public final class LocationBar
	{
		String url;

		public void setUrl(String u) {
			url = u;
			repaint();
		}
	}

	public BrowserView(Browser midlet) {
		addCommand(open);
		addCommand(back);
		addCommand(reload);
		addCommand(exit);
		setCommandListener(this);
		FakeDisplay.getDisplay(midlet).setCurrent(this);
		midlet.view = this;
		Page previous = Browser.engine;
		midlet.startPoint();
		if(previous != null) showPage(previous);
	}

	public void showPage(Page p) {
		page = p;
		locationBar.url = p.url;
		segs.removeAllElements();
		links.removeAllElements();
		linkLines.removeAllElements();
		int w = getWidth() - 4;
		int[] pos = {0, 0};
		if(p.title != null) {
			add(p.title, -2, bold, w, pos);
			pos[0] = 0;
			pos[1]++;
		}
		Vector items = p.items;
		String last = null;
		for(int i = 0; i < items.size(); i++) {
			String[] run = (String[]) items.elementAt(i);
			if(run[0].equals("\n")) {
				if(pos[0] > 0) pos[1]++;
				pos[0] = 0;
				continue;
			}
			int link = -1;
			if(run[1] != null) {
				if(!run[1].equals(last)) {
					links.addElement(run[1]);
					linkLines.addElement(new Integer(pos[1]));
				}
				link = links.size() - 1;
			}
			last = run[1];
			add(run[0], link, font, w, pos);
		}
		lines = pos[1] + 1;
		top = 0;
		focus = -1;
		focusVisible(true);
		setTitle(p.title);
		Browser.display.setCurrent(this);
		repaint();
	}

	// lays out the words of t from pos {x, line}, wrapping at width w
	void add(String t, int link, Font f, int w, int[] pos) {
		for(int i = 0; i < t.length(); ) {
			int j = t.indexOf(' ', i);
			j = j < 0 ? t.length() : j + 1;
			String word = t.substring(i, j);
			if(pos[0] > 0 && pos[0] + f.stringWidth(word.trim()) > w) {
				pos[0] = 0;
				pos[1]++;
			}
			boolean cut = false;
			if(pos[0] == 0) {
				if(word.equals(" ")) {
					i = j;
					continue;
				}
				int k = word.length();
				while(k > 1 && f.stringWidth(word.substring(0, k).trim()) > w) k--;
				if(k < word.length() && f.stringWidth(word.trim()) > w) {
					word = word.substring(0, k);
					j = i + k;
					cut = true;
				}
			}
			segs.addElement(new Object[] {word, new int[] {pos[0], pos[1], link}});
			pos[0] += f.stringWidth(word);
			if(cut) {
				pos[0] = 0;
				pos[1]++;
			}
			i = j;
		}
	}

	int rows() {
		return (getHeight() - font.getHeight() - 2) / font.getHeight();
	}

	boolean visible(int link) {
		int l = ((Integer) linkLines.elementAt(link)).intValue();
		return l >= top && l < top + rows();
	}

	// keeps the focus on a link in view: the first one (or the last one if !first) when it left the view
	void focusVisible(boolean first) {
		if(focus >= 0 && visible(focus)) return;
		focus = -1;
		for(int i = 0; i < links.size(); i++)
			if(visible(i) && (focus < 0 || !first)) focus = i;
	}

	protected void paint(Graphics g) {
		int w = getWidth();
		int lh = font.getHeight();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, w, getHeight());
		g.setColor(0xDDDDDD);
		g.fillRect(0, 0, w, lh + 1);
		g.setColor(0x000000);
		g.setFont(font);
		String u = locationBar.url == null ? "" : locationBar.url;
		if(Browser.engine != null && Browser.engine.loading) u = "|/-\\".charAt(tick++ % 4) + " " + u;
		while(u.length() > 1 && font.stringWidth(u) > w - 4) u = u.substring(0, u.length() - 1);
		g.drawString(u, 2, 0, Graphics.TOP | Graphics.LEFT);
		int rows = rows();
		for(int i = 0; i < segs.size(); i++) {
			Object[] s = (Object[]) segs.elementAt(i);
			int[] p = (int[]) s[1];
			if(p[1] < top || p[1] >= top + rows) continue;
			String t = (String) s[0];
			Font f = p[2] == -2 ? bold : font;
			int x = 2 + p[0];
			int y = lh + 2 + (p[1] - top) * lh;
			g.setFont(f);
			if(p[2] >= 0 && p[2] == focus) {
				g.setColor(0x0000CC);
				g.fillRect(x, y, f.stringWidth(t), lh);
				g.setColor(0xFFFFFF);
			}
			else g.setColor(p[2] >= 0 ? 0x0000CC : 0x000000);
			g.drawString(t, x, y, Graphics.TOP | Graphics.LEFT);
			if(p[2] >= 0) g.drawLine(x, y + lh - 1, x + f.stringWidth(t), y + lh - 1);
		}
	}

	protected void keyPressed(int key) {
		if(page == null) return;
		int action = getGameAction(key);
		int rows = rows();
		if(action == DOWN) {
			int i = focus + 1;
			while(i < links.size() && !visible(i)) i++;
			if(i < links.size() && ((Integer) linkLines.elementAt(i)).intValue() >= top) focus = i;
			else if(top + rows < lines) {
				top++;
				focusVisible(true);
			}
		}
		else if(action == UP) {
			int i = (focus < 0 ? links.size() : focus) - 1;
			while(i >= 0 && !visible(i)) i--;
			if(i >= 0) focus = i;
			else if(top > 0) {
				top--;
				focusVisible(false);
			}
		}
		else if(action == LEFT || action == RIGHT) {
			top = action == LEFT ? Math.max(0, top - rows) : Math.max(0, Math.min(lines - rows, top + rows));
			focus = -1;
			focusVisible(true);
		}
		else if((action == FIRE || key == KEY_NUM5) && focus >= 0) {
			Browser.engine.open(UrlUtil.resolve(page.url, (String) links.elementAt(focus)));
		}
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		if(MultiME.previewCommandAction(this, c, d)) return;
		Page p = Browser.engine;
		if(c == open) p.showUrlBox();
		else if(c == back) p.back();
		else if(c == reload) p.reload();
		else if(c == exit) Browser.exit();
		else if(c == p.go) {
			Browser.display.setCurrent(Browser.instance.view);
			p.open(p.urlBox.getString());
		}
		else if(c == p.cancel) Browser.display.setCurrent(Browser.instance.view);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("BrowserView");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
