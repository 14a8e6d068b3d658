package unnamed;

import multime.MultiME;

public final class LogoutAction extends Action {

	static {
		MultiME.classLoaded("ej");
	}

	public LogoutAction(Object handler) {

	}

	public final void execute() {
		LoginStorage.saveSelectedIndex(MainCanvas.themeIndex);
		MainCanvas.closeDialog();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ej");
	}

	public static void staticSuperCleaningRoutine() {}

}
