/*
 * Thread that makes the owning PopupMenuCanvas's nextScreen current on the MiniCommander display,
 * so the switch runs off the caller's thread.
 */
package unnamed;

import multime.FakeDisplay;
import multime.MultiME;

public final class DisplaySwitcher extends Thread {
    
    private final PopupMenuCanvas owner;
    
    static {
        MultiME.classLoaded("an");
    }
    
    public DisplaySwitcher(PopupMenuCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            // nextScreen is read when the thread runs, not when it is built, and any exception
            // from the switch is swallowed.
            FakeDisplay.getDisplay(MiniCommander.instance).setCurrent( owner.nextScreen );
        } catch (Exception ex) {
        }
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("an");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
