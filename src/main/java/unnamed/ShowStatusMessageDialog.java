/*
 * Prompts for a new status message with Modify and Cancel buttons, where Modify runs
 * SetStatusMessageAction.
 */
package unnamed;

import multime.MultiME;

public final class ShowStatusMessageDialog extends Action {
	public ShowStatusMessageDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().modify, TextResources.getInstance().cancel};
		Action[] actions = new Action[] { new SetStatusMessageAction(this), MainCanvas.dismissAction};
		MainCanvas.showDialog(TextResources.getInstance().newStatusLabel, labels, actions, 4);
		// Set after showDialog, so the timeout of 20 applies to this prompt.
		MainCanvas.dialog.timeout = 20;
	}

	static
	{
		MultiME.classLoaded("me");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("me");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
