/*
 * Picks which delete confirmation to show from the global buddy list's selection. A selected group
 * can be deleted only when its buddy array is null or empty; otherwise a message is shown instead.
 * A selected buddy gets a yes/cancel dialog wired to DeleteNickAction.
 */
package unnamed;

import multime.MultiME;

public final class ShowDeleteDialog extends Action {
	public ShowDeleteDialog(ActionHub hub) {
	}

	public final void execute() {
		if (MainCanvas.actionHub.buddyList.isGroupSelected()) {
			// A group whose buddies is null or has length 0 counts as empty and goes on to the
			// confirm dialog.
			if ((MainCanvas.actionHub.buddyList.getSelectedGroup().buddies != null) && (MainCanvas.actionHub.buddyList.getSelectedGroup().buddies.length > 0)) {
				MainCanvas.showMessage(TextResources.getInstance().onlyEmptyGroupDeletable);
			} else {
				String[] labels = new String[] { TextResources.getInstance().yes, TextResources.getInstance().cancel};

				Action[] actions = new Action[] { new DeleteGroupAction(this), MainCanvas.dismissAction};
				// The prompt is the confirm text, a space, the group name and a question mark,
				// e.g. confirmDeleteGroup + " Friends?".
				MainCanvas.showDialog(TextResources.getInstance().confirmDeleteGroup + " " + MainCanvas.actionHub.buddyList.getSelectedGroup().name + "?", labels, actions, 1);
			}
		} else {
			String[] labels = new String[] { TextResources.getInstance().yes, TextResources.getInstance().cancel};
			Action[] actions = new Action[] { new DeleteNickAction(this), MainCanvas.dismissAction};
			MainCanvas.showDialog(TextResources.getInstance().confirmDeleteNick + " " + MainCanvas.actionHub.buddyList.getCurrentGroupName() + "?", labels, actions, 1);
		}
	}

	static
	{
		MultiME.classLoaded("jr");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jr");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
