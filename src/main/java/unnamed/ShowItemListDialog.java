/*
 * Offers a send dialog for picking a nick from the open chats, or shows a no-chat message instead
 * when the chat list has no labels.
 */
package unnamed;

import multime.MultiME;

public final class ShowItemListDialog extends Action {
	public final ActionHub owner;

	public ShowItemListDialog(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		// A null label array and an empty one both take the message path, so the dialog only opens
		// with at least one chat to pick.
		if ((MainCanvas.actionHub.chatListView.getLabels() != null) && (MainCanvas.actionHub.chatListView.getLabels().length != 0)) {
			Action[] commands = new Action[] { new ShareCommand(this), MainCanvas.dismissAction};
			MainCanvas.showDialog(TextResources.getInstance().selectNickFromChats, new String[] { TextResources.getInstance().send, TextResources.getInstance().cancel}, commands, 10);
		} else {
			MainCanvas.showMessage(TextResources.getInstance().noChatForForward);
		}
	}

	public static ActionHub getOwner(ShowItemListDialog o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("ke");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ke");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
