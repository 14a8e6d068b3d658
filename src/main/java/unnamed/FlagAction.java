package unnamed;

import multime.MultiME;

public final class FlagAction extends Action {

	static {
		MultiME.classLoaded("eo");
	}

	public FlagAction(BuildMainMenuAction handler) {
		
	}
	
	public final void execute() {
		MainCanvas.setScreen(MainCanvas.menuScreen);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("eo");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
