package unnamed;

import multime.MultiME;

public final class EnableOptionAction extends Action {

	static {
		MultiME.classLoaded("en");
	}

	public EnableOptionAction(BuildOptionsMenuAction handler) {
		
	}
	
	public final void execute() {
		MainCanvas.setScreen(MainCanvas.actionHub, true);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("en");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
