/*
 * Clears the owning hub's first-paint flag and then refreshes its soft keys; nothing else is
 * changed here.
 */
package unnamed;

import multime.MultiME;

public final class ResetAndRedrawAction extends Action {
	public final ActionHub owner;

	public ResetAndRedrawAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ActionHub.setFirstPaint(owner, false);
		owner.updateSoftKeys();
	}

	static
	{
		MultiME.classLoaded("li");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("li");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
