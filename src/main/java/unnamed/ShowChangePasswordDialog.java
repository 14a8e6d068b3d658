/*
 * Opens the change-password dialog with Modify and Cancel buttons, and wires Modify to a
 * ChangePasswordCommand.
 */
package unnamed;

import multime.MultiME;

public final class ShowChangePasswordDialog extends Action {
	public ShowChangePasswordDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().modify, TextResources.getInstance().cancel};
		Action[] actions = new Action[] { new ChangePasswordCommand(this), MainCanvas.dismissAction};
		// Closes all open dialogs first, so this dialog is not stacked on top of another.
		MainCanvas.closeAllDialogs();
		MainCanvas.showDialog(TextResources.getInstance().changePassword, labels, actions, 8);
	}

	static
	{
		MultiME.classLoaded("jy");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jy");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
