/*
 * Does the same as the buddy-list send-to-group action, but on the Yahoo list view. A selected
 * group gets a Send/Cancel prompt wired to SendToYahooGroupAction; otherwise the current group is
 * toggled.
 */
package unnamed;

import multime.MultiME;

public final class ShowSendToYahooGroupDialog extends Action {
	public ShowSendToYahooGroupDialog(ActionHub hub) {
	}

	public final void execute() {
		if (MainCanvas.actionHub.yahooListView.isGroupSelected()) {
			String[] labels = new String[] { TextResources.getInstance().send, TextResources.getInstance().cancel};
			Action[] actions = new Action[] { new SendToYahooGroupAction(this), MainCanvas.dismissAction};
			// The group name comes from yahooListView, not the buddy list, and sits between
			// sendToGroup and withContent.
			MainCanvas.showDialog(TextResources.getInstance().sendToGroup + " " + MainCanvas.actionHub.yahooListView.getCurrentGroupName() + " " + TextResources.getInstance().withContent + ": ", labels, actions, 4);
		} else {
			MainCanvas.actionHub.yahooListView.toggleCurrentGroup();
		}
	}

	static
	{
		MultiME.classLoaded("kv");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("kv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
