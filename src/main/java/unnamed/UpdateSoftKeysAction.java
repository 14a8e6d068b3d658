/*
 * Reruns updateSoftKeys on the global hub from MainCanvas and ignores the hub passed to the
 * constructor.
 */
package unnamed;

import multime.MultiME;

public final class UpdateSoftKeysAction extends Action {
	public UpdateSoftKeysAction(ActionHub hub) {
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
