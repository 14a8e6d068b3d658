package unnamed;

import multime.MultiME;

public final class FlagAction extends Action {

	static {
		MultiME.classLoaded("eo");
	}

	public FlagAction(MenuHandler handler) {
		
	}
	
	public final void execute() {
		GameData.showScreen(GameData.menuScreen);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("eo");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
