/*
 * Warns before WAP viewing, with Yes and Cancel buttons. Both buttons run handlers built from this
 * object instead of the shared dismiss action, and those handlers can reach the hub through
 * getOwner.
 */
package unnamed;

import multime.MultiME;

public final class ShowWapViewDialog extends Action {
	public final ActionHub owner;

	public ShowWapViewDialog(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().yes, TextResources.getInstance().cancel};
		Action[] actions = new Action[] { new ConfirmOkHandler(this), new CancelHandler(this)};
		MainCanvas.showDialog(TextResources.getInstance().wapViewWarning, labels, actions, 1);
	}

	/**
	 * Static accessor that returns the hub stored at construction.
	 */
	public static ActionHub getOwner(ShowWapViewDialog o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("dv");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("dv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
