/*
 * Stand-in for the MultiME host's MIDlet base class: each bundled app is a
 * FakeMIDlet that the launcher (multime.Launcher, the real MIDlet) runs.
 */
package multime;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDletStateChangeException;

public abstract class FakeMIDlet {

	public abstract void startApp() throws MIDletStateChangeException;

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	/** app property: the host's, else a -D system property of that name */
	public final String getAppProperty(String key) {
		String v = MultiME.host.getAppProperty(key);
		return v != null ? v : System.getProperty(key);
	}

	public final void notifyDestroyed() {
		MultiME.host.notifyDestroyed();
	}

	public final void notifyPaused() {
	}

	public final boolean platformRequest(String url) throws ConnectionNotFoundException {
		return MultiME.host.platformRequest(url);
	}
}
