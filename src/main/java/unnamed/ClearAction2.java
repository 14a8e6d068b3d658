package unnamed;

import multime.MultiME;

public final class ClearAction2 extends Action {
	public ClearAction2(ActionHub hub) {
	}

	public final void execute() {
		MainCanvas.actionHub.updateSoftKeys();
	}

	static
	{
		MultiME.classLoaded("mn");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mn");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
