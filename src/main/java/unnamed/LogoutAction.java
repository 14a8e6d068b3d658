package unnamed;

import multime.MultiME;

public final class LogoutAction extends Action {

	static {
		MultiME.classLoaded("ej");
	}

	public LogoutAction(LogoutHandler handler) {

	}

	public final void execute() {
		LoginStorage.save(GameData.paletteIndex);
		GameData.refresh();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ej");
	}

	public static void staticSuperCleaningRoutine() {}

}
