/*
 * Shows a dialog with the confirm-delete-photo text and Yes and Cancel choices, giving a
 * ConfirmHandler built on this action for Yes and the shared dismiss action for Cancel.
 */
package unnamed;

import multime.MultiME;

public final class ConfirmDialogAction extends Action {
	public final ActionHub owner;

	public ConfirmDialogAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().yes, TextResources.getInstance().cancel};
		// These actions line up by position with the labels above.
		Action[] actions = new Action[] { new ConfirmHandler(this), MainCanvas.dismissAction};
		MainCanvas.showDialog(TextResources.getInstance().confirmDeletePhoto, labels, actions, 1);
	}

	public static ActionHub getOwner(ConfirmDialogAction action) {
		return action.owner;
	}

	/**
	 * Makes the same MultiME.classLoaded call, with the same tag, that staticClinitSuperClone
	 * makes.
	 */
	static
	{
		MultiME.classLoaded("dp");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("dp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
