/*
 * With a group selected in the buddy list, opens a send-to-group prompt whose Send button runs
 * SendToGroupAction. With anything else selected, it toggles the current group and shows no
 * dialog.
 */
package unnamed;

import multime.MultiME;

public final class ShowSendToGroupDialog extends Action {
	public ShowSendToGroupDialog(ActionHub hub) {
	}

	public final void execute() {
		if (MainCanvas.actionHub.buddyList.isGroupSelected()) {
			String[] labels = new String[] { TextResources.getInstance().send, TextResources.getInstance().cancel};
			Action[] actions = new Action[] { new SendToGroupAction(this), MainCanvas.dismissAction};
			// The prompt ends with a colon and a space, e.g. sendToGroup + " Friends " +
			// withContent + ": ".
			MainCanvas.showDialog(TextResources.getInstance().sendToGroup + " " + MainCanvas.actionHub.buddyList.getCurrentGroupName() + " " + TextResources.getInstance().withContent + ": ", labels, actions, 4);
		} else {
			MainCanvas.actionHub.buddyList.toggleCurrentGroup();
		}
	}

	static
	{
		MultiME.classLoaded("mo");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mo");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
