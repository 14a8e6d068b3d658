/*
 * Prompts for a nick to chat with, offering OK and Cancel. OK runs a ChatWithNickAction that holds
 * this object and can reach the hub through getOwner.
 */
package unnamed;

import multime.MultiME;

public final class ShowChatWithDialog extends Action {
	public final ActionHub owner;

	public ShowChatWithDialog(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().ok, TextResources.getInstance().cancel};
		Action[] actions = new Action[] { new ChatWithNickAction(this), MainCanvas.dismissAction};
		MainCanvas.showDialog(TextResources.getInstance().enterChatNick, labels, actions, 4);
		// Applied after showDialog, so the timeout of 20 goes to the prompt just opened.
		MainCanvas.dialog.timeout = 20;
	}

	/**
	 * Static accessor that returns the hub given at construction.
	 */
	public static ActionHub getOwner(ShowChatWithDialog o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("ls");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ls");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
