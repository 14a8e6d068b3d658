/*
 * Stand-in for the MultiME launcher: the one real MIDlet that MicroEmulator
 * runs. It starts the app named by -Dmultime.app=<class>, or else lists the
 * bundled apps and starts the chosen one.
 */
package multime;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Launcher extends MIDlet implements CommandListener {

	static final String[] NAMES = { "WMLEditor", "Ola", "ClassTranslator", "Browser", "MiniCommander" };

	static final String[] CLASSES = { "main.WMLEditor", "com.zendator.newola.main.OlaMIDlet", "unnamed.Midlet",
			"unnamed.Browser", "unnamed.MiniCommander" };

	/** the running app */
	public static FakeMIDlet current;

	private List list;

	private final Command exit = new Command("Exit", Command.EXIT, 1);

	protected void startApp() throws MIDletStateChangeException {
		MultiME.host = this;
		// the Ola chat server is on this machine unless -Dola.server names another
		if (System.getProperty("ola.server") == null) {
			System.setProperty("ola.server", "127.0.0.1:1235");
		}
		// the phone reports its camera (stubs/javax/microedition/media/Manager) unless -D says otherwise
		if (System.getProperty("video.snapshot.encodings") == null) {
			System.setProperty("video.snapshot.encodings", "encoding=jpeg encoding=png");
		}
		if (current != null) {
			current.startApp();
			return;
		}
		String app = System.getProperty("multime.app");
		if (app != null && app.length() > 0) {
			start(app);
		} else {
			Display.getDisplay(this).setCurrent(list());
		}
	}

	private List list() {
		if (list == null) {
			list = new List("MultiME", List.IMPLICIT, NAMES, null);
			list.addCommand(exit);
			list.setCommandListener(this);
		}
		return list;
	}

	private void start(String cls) {
		try {
			current = (FakeMIDlet) Class.forName(cls).newInstance();
			current.startApp();
		} catch (Throwable t) {
			current = null;
			t.printStackTrace();
			Display.getDisplay(this).setCurrent(new Alert("Error", "Can't start " + cls + ": " + t, null,
					AlertType.ERROR), list());
		}
	}

	protected void pauseApp() {
		if (current != null) {
			current.pauseApp();
		}
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		if (current != null) {
			current.destroyApp(unconditional);
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c == exit) {
			notifyDestroyed();
		} else {
			start(CLASSES[list.getSelectedIndex()]);
		}
	}
}
