/*
 * Action that switches the main canvas back to its login screen when executed. The constructor
 * ignores its menu-builder argument.
 */
package unnamed;

import multime.MultiME;

public final class BackToLoginAction extends Action {

	static {
		MultiME.classLoaded("eo");
	}

	public BackToLoginAction(BuildMainMenuAction handler) {
		
	}
	
	public final void execute() {
		MainCanvas.setScreen(MainCanvas.loginScreen);
	}

	/**
	 * Repeats the static initializer's classLoaded call with the same tag.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("eo");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
