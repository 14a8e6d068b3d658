/*
 * Action that confirms a theme choice. It saves the canvas's current theme index through
 * LoginStorage, then closes the dialog.
 */
package unnamed;

import multime.MultiME;

public final class ThemeOkAction extends Action {

	static {
		MultiME.classLoaded("ej");
	}

	public ThemeOkAction(Object handler) {

	}

	public final void execute() {
		LoginStorage.saveThemeIndex(MainCanvas.themeIndex);
		MainCanvas.closeDialog();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ej");
	}

	public static void staticSuperCleaningRoutine() {}

}
