package multime;

import java.io.File;
import java.lang.reflect.Method;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Test driver: runs one step of a test inside MicroEmulator as README starts
 * it (launcher, JSR-75 file system, -Dmultime.app), each step in a JVM of its
 * own, so that a second step is a restart of the phone app.
 */
public class Emu {

	/** Runs the static method step of test in a new emulator JVM; fails if the step fails. */
	public static void run(File home, String app, Class<?> test, String step, String... props) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-Duser.home=" + home.getAbsolutePath());
		cmd.add("-Dmultime.app=" + app);
		for (String p : props) {
			cmd.add("-D" + p);
		}
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(Emu.class.getName());
		cmd.add(test.getName());
		cmd.add(step);
		Process p = new ProcessBuilder(cmd).inheritIO().start();
		if (p.waitFor() != 0) {
			throw new AssertionError(test.getSimpleName() + "." + step + " failed in the emulator");
		}
	}

	/** the URLs the app asked MicroEmulator to open (platformRequest), in order */
	public static final List<String> requested = new Vector<String>();

	public static void main(String[] args) throws Throwable {
		String asked = "MIDlet requests that the device handle the following URL: ";
		org.microemu.app.ui.Message.addListener((level, title, text, t) -> {
			if (text.startsWith(asked)) {
				requested.add(text.substring(asked.length()));
			}
		});
		org.microemu.app.Main.main(new String[] { "--usesystemclassloader", "--impl",
				"org.microemu.cldc.file.FileSystem", "multime.Launcher" });
		int rc = 1;
		try {
			waitFor(() -> Launcher.current != null && current() != null);
			Method m = Class.forName(args[0]).getMethod(args[1]);
			m.invoke(null);
			rc = 0;
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.getCause().printStackTrace();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		System.exit(rc);
	}

	/** the phone's file system folder of a root, e.g. "c" */
	public static File root(File home, String root) {
		File f = new File(home, ".microemulator/filesystem/" + root);
		f.mkdirs();
		return f;
	}

	public interface Check {
		boolean ok() throws Exception;
	}

	public static void waitFor(Check c) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!c.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting; screen: " + describe(current()));
			}
			Thread.sleep(50);
		}
	}

	static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(MultiME.host).getDisplayAccess();
	}

	public static Displayable current() {
		return MultiME.host == null || MIDletBridge.getMIDletContext(MultiME.host) == null ? null : access().getCurrent();
	}

	/** waits until the screen shown is of this type (and title, if given) */
	public static <T extends Displayable> T screen(Class<T> type, String title) throws Exception {
		waitFor(() -> type.isInstance(current()) && (title == null || same(title, current().getTitle())));
		return type.cast(current());
	}

	static String describe(Displayable d) {
		return d == null ? "none" : d.getClass().getName() + " \"" + d.getTitle() + "\"";
	}

	/** the commands of the shown screen */
	@SuppressWarnings("unchecked")
	public static Vector<Command> commands(Displayable d) throws Exception {
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (Vector<Command>) m.invoke(d);
	}

	/** presses the soft key of the command with this label on the shown screen */
	public static void command(String label) throws Exception {
		Displayable d = current();
		for (Command c : commands(d)) {
			if (same(label, c.getLabel())) {
				fire(c, d);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + describe(d));
	}

	/** runs the command on the event thread, as a key press does, so that it can't race MicroEmulator's screen switches */
	public static void fire(Command c, Displayable d) throws Exception {
		boolean[] done = { false };
		access().getDisplay().callSerially(() -> {
			try {
				access().commandAction(c, d);
			} finally {
				done[0] = true;
			}
		});
		waitFor(() -> done[0]);
		Thread.sleep(300);
	}

	/** picks the entry with this text in the shown list */
	public static void select(String item) throws Exception {
		javax.microedition.lcdui.List l = screen(javax.microedition.lcdui.List.class, null);
		waitFor(() -> index(l, item) >= 0);
		l.setSelectedIndex(index(l, item), true);
		fire(javax.microedition.lcdui.List.SELECT_COMMAND, l);
	}

	/** picks a command as a user does: MicroEmulator's "Menu" soft key, then the entry in its list */
	public static void menu(String label) throws Exception {
		org.microemu.device.impl.ui.CommandManager.getInstance().commandAction(
				org.microemu.device.impl.ui.CommandManager.CMD_MENU);
		screen(javax.microedition.lcdui.List.class, "Menu");
		select(label);
	}

	/** waits for an alert and checks that it stays shown, not replaced by a queued screen switch */
	public static javax.microedition.lcdui.Alert alert() throws Exception {
		javax.microedition.lcdui.Alert a = screen(javax.microedition.lcdui.Alert.class, null);
		Thread.sleep(500);
		if (current() != a) {
			throw new AssertionError("alert replaced by " + describe(current()));
		}
		return a;
	}

	public static int index(javax.microedition.lcdui.List l, String item) {
		for (int i = 0; i < l.size(); i++) {
			if (same(item, l.getString(i))) {
				return i;
			}
		}
		return -1;
	}

	/** saves a picture of the emulator's window (for a person to look at) */
	public static void shot(String png) throws Exception {
		Thread.sleep(500);
		try {
			new ProcessBuilder("import", "-window", "root", png).inheritIO().start().waitFor();
		} catch (java.io.IOException noImageMagick) {
		}
	}

	/** equal texts, whether their accents are written composed or not */
	public static boolean same(String a, String b) {
		return b != null && Normalizer.normalize(a, Normalizer.Form.NFC).equals(Normalizer.normalize(b, Normalizer.Form.NFC));
	}

	/** presses and releases a key on the shown screen */
	public static void key(int code) throws Exception {
		access().keyPressed(code);
		access().keyReleased(code);
		Thread.sleep(150);
	}
}
