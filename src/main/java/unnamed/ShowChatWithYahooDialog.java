/*
 * Prompts for a Yahoo nick to chat with, offering OK and Cancel. OK runs a ChatWithYahooAction
 * that holds this object and reaches the hub through getOwner.
 */
package unnamed;

import multime.MultiME;

public final class ShowChatWithYahooDialog extends Action {
	public final ActionHub owner;

	public ShowChatWithYahooDialog(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().ok, TextResources.getInstance().cancel};
		Action[] actions = new Action[] { new ChatWithYahooAction(this), MainCanvas.dismissAction};
		MainCanvas.showDialog(TextResources.getInstance().enterYahooNick, labels, actions, 4);
		// Set after showDialog, so the timeout of 20 applies to this prompt.
		MainCanvas.dialog.timeout = 20;
	}

	public static ActionHub getOwner(ShowChatWithYahooDialog o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("jn");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jn");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
