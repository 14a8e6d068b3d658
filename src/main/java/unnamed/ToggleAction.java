package unnamed;

import multime.MultiME;

public final class ToggleAction extends Action {
    
    static {
        MultiME.classLoaded("is");
    }
    
    public ToggleAction(ButtonMenuBuilder owner) {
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
