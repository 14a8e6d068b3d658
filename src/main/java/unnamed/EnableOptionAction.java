package unnamed;

import multime.MultiME;

public final class EnableOptionAction extends Action {

	static {
		MultiME.classLoaded("en");
	}

	public EnableOptionAction(BuildOptionsMenuAction handler) {
		
	}
	
	public final void execute() {
		GameData.openScreen(GameData.listScreen, true);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("en");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
