/*
 * Stand-in for the MultiME host's display: one shared wrapper over the
 * launcher MIDlet's real Display.
 */
package multime;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class FakeDisplay {

	private static FakeDisplay instance;

	private final Display display;

	private FakeDisplay(Display display) {
		this.display = display;
	}

	public static FakeDisplay getDisplay(FakeMIDlet m) {
		if (instance == null) {
			instance = new FakeDisplay(Display.getDisplay(MultiME.host));
		}
		return instance;
	}

	public void setCurrent(Displayable d) {
		display.setCurrent(d);
	}

	public void setCurrent(final Alert a, final Displayable next) {
		// after the screen switches already queued: the alert is the one shown, then next
		display.callSerially(new Runnable() {
			public void run() {
				display.setCurrent(a, next);
			}
		});
	}

	public Displayable getCurrent() {
		Displayable d = display.getCurrent();
		// MicroEmulator's own "Menu" list stands over the app's screen while one of its commands runs
		return d != null && d == menu("menuList") ? (Displayable) menu("previous") : d;
	}

	private static Object menu(String field) {
		try {
			// MicroEmulator's own CommandManager, not the MIDlet class loader's copy of it
			Class c = Class.forName("org.microemu.device.impl.ui.CommandManager", true,
					ClassLoader.getSystemClassLoader());
			Field f = c.getDeclaredField(field);
			f.setAccessible(true);
			return f.get(c.getMethod("getInstance").invoke(null));
		} catch (Exception e) {
			return null;
		}
	}

	public boolean vibrate(int ms) {
		return display.vibrate(ms);
	}

	public Display getRealDisplay() {
		return display;
	}
}
