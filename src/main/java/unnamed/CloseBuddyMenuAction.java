/*
 * Action that returns to the ActionHub screen unless ActionHub.busy is set. When the flag is set
 * it only clears it, so the next execution switches screens.
 */
package unnamed;

import multime.MultiME;

public final class CloseBuddyMenuAction extends Action {
    
    static {
        MultiME.classLoaded("is");
    }
    
    public CloseBuddyMenuAction(BuddyMenuBuilder owner) {
    }
    
    public final void execute() {
        if (!ActionHub.busy) {
            MainCanvas.setScreen(MainCanvas.actionHub, false);
        }
        else {
            ActionHub.busy = false;
        }
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("is");
		
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
