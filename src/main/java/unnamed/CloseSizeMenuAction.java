/*
 * Action that leaves the size menu by switching the canvas to the action hub screen, passing true
 * as setScreen's second argument.
 */
package unnamed;

import multime.MultiME;

public final class CloseSizeMenuAction extends Action {

	static {
		MultiME.classLoaded("en");
	}

	public CloseSizeMenuAction(BuildOptionsMenuAction handler) {
		
	}
	
	public final void execute() {
		MainCanvas.setScreen(MainCanvas.actionHub, true);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("en");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
