/*
 * Opens an add-group dialog with Add and Cancel buttons. Add runs an AddGroupAction built from
 * this object, and Cancel uses the shared dismiss action.
 */
package unnamed;

import multime.MultiME;

public final class ShowAddGroupDialog extends Action {
	public ShowAddGroupDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().add, TextResources.getInstance().cancel};
		Action[] actions = new Action[] { new AddGroupAction(this), MainCanvas.dismissAction};
		MainCanvas.showDialog(TextResources.getInstance().enterGroupName, labels, actions, 4);
		// Set only after showDialog, so the timeout of 20 lands on the dialog just opened.
		MainCanvas.dialog.timeout = 20;
	}

	static
	{
		MultiME.classLoaded("jp");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
