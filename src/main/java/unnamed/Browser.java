/*
 * Browser MIDlet whose startApp creates a BrowserView, while startPoint records the instance and
 * display and constructs one Page per run. destroyApp persists state through BrowserState and
 * stops the engine timer.
 */
package unnamed;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

public class Browser extends FakeMIDlet implements AppEntry
{
	private static boolean started;
	
	public static boolean exiting;
	
	public static Browser instance;
	
	public static Page engine;
	
	public static FakeDisplay display;

	private boolean paused;
	
	BrowserView view;

	static {
		MultiME.classLoaded("Browser");
	}
	
	public static void exit() {
		instance.destroyApp(false);
		instance.notifyDestroyed();
	}
	
	@Override
	public void pauseApp() {
		paused = true;
	}

	@Override
	public void destroyApp(boolean unconditional) {
		exiting = true;
		
		if(engine != null) {
			// When resetOnExit is set, the saved index is cleared to -1 before saveState runs.
			if(BrowserState.resetOnExit) BrowserState.savedIndex = -1;
			BrowserState.saveState(true);
			if(Page.scratchpad != null) {
				Page.scratchpad.SaveRms();
			}
			BrowserState.saveRecord("h1", Page.sessionData);
			if(!BrowserState.noTimer) engine.timer.cancel();
		}
		started = false;
	}

	public void startPoint() {
		instance = this;
		display = FakeDisplay.getDisplay(this);
		// Resuming after pauseApp only clears the flag; the started guard keeps a second Page from
		// being built until destroyApp resets it.
		if(paused) {
			paused = false;
			return;
		}
		
		if(started) return;
		started = true;
		
		new Page();
	}

	@Override
	public void startApp() {
                view = new BrowserView(this);   
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Browser");
	}

	public static void staticSuperCleaningRoutine() {
		started = false;
		exiting = false;
		instance = null;
		engine = null;
		display = null;
	}

}
