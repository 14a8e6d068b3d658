package unnamed;

import multime.MultiME;

public final class ReloadTask extends Action {

	static {
		MultiME.classLoaded("iw");
	}

	public final void execute() {
		MainCanvas.setScreen(MainCanvas.actionHub, false);
	}
	public ReloadTask(PageController pageController) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iw");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
