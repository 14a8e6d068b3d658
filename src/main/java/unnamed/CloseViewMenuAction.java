/*
 * An action that, when run, makes the action hub the current screen, passing false as setScreen's
 * second argument.
 */
package unnamed;

import multime.MultiME;

public final class CloseViewMenuAction extends Action {

	static {
		MultiME.classLoaded("iw");
	}

	public final void execute() {
		MainCanvas.setScreen(MainCanvas.actionHub, false);
	}
	public CloseViewMenuAction(PageController pageController) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iw");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
