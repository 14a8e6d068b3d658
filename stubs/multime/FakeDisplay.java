/*
 * Stand-in for the MultiME host's display: one shared wrapper over the
 * launcher MIDlet's real Display.
 */
package multime;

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

	public void setCurrent(Alert a, Displayable next) {
		display.setCurrent(a, next);
	}

	public Displayable getCurrent() {
		return display.getCurrent();
	}

	public boolean vibrate(int ms) {
		return display.vibrate(ms);
	}

	public Display getRealDisplay() {
		return display;
	}
}
