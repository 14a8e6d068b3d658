/*
 * Opens one of two dialogs, depending on the buddy list selection. With a group selected it shows
 * a rename prompt wired to RenameGroupAction. With a buddy selected it shows a move prompt wired
 * to MoveBuddyAction. The two dialogs pass different mode values, 4 and 2, to showDialog.
 */
package unnamed;

import multime.MultiME;

public final class ShowMoveRenameDialog extends Action {
	public ShowMoveRenameDialog(ActionHub hub) {
	}

	public final void execute() {
		if (MainCanvas.actionHub.buddyList.isGroupSelected()) {
			String[] labels = new String[] { TextResources.getInstance().modify, TextResources.getInstance().cancel};
			Action[] actions = new Action[] { new RenameGroupAction(this), MainCanvas.dismissAction};
			// The prompt reads renameGroup, the current group name and then toWord, joined by
			// single spaces.
			MainCanvas.showDialog(TextResources.getInstance().renameGroup + " " + MainCanvas.actionHub.buddyList.getCurrentGroupName() + " " + TextResources.getInstance().toWord, labels, actions, 4);
		} else {
			String[] labels = new String[] { TextResources.getInstance().move, TextResources.getInstance().cancel};
			Action[] actions = new Action[] { new MoveBuddyAction(this), MainCanvas.dismissAction};
			MainCanvas.showDialog(TextResources.getInstance().confirmMoveNick + " " + MainCanvas.actionHub.buddyList.getCurrentGroupName(), labels, actions, 2);
		}
	}

	static
	{
		MultiME.classLoaded("iv");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
