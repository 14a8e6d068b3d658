package unnamed;

import multime.MultiME;

public final class ToggleAction extends Action {
    
    static {
        MultiME.classLoaded("is");
    }
    
    public ToggleAction(ButtonMenuBuilder accept) {
    }
    
    public final void execute() {
        if (!SearchManager.skipNext) {
            GameData.showScreen(GameData.listScreen, false);
        }
        else {
            SearchManager.skipNext = false;
        }
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("is");
		
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
