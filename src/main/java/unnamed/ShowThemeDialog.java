/*
 * Opens a single-button theme dialog whose OK runs SaveThemeAction. Unlike the two-button dialogs
 * it has no cancel action, and it passes mode 9.
 */
package unnamed;

import multime.MultiME;

public final class ShowThemeDialog extends Action {
	public ShowThemeDialog(ActionHub hub) {
	}

	public final void execute() {
		MainCanvas.showSingleDialog(TextResources.getInstance().changeTheme, TextResources.getInstance().ok, new SaveThemeAction(this), 9);
	}

	static
	{
		MultiME.classLoaded("jv");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
