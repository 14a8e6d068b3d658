/*
 * Asks the user to confirm closing Yahoo. Yes runs a CloseYahooAction and Cancel runs the shared
 * dismiss action; the hub argument is not kept.
 */
package unnamed;

import multime.MultiME;

public final class ShowCloseYahooDialog extends Action {
	public ShowCloseYahooDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().yes, TextResources.getInstance().cancel};
		Action[] actions = new Action[] { new CloseYahooAction(this), MainCanvas.dismissAction};
		MainCanvas.showDialog(TextResources.getInstance().confirmCloseYahoo, labels, actions, 1);
	}

	static
	{
		MultiME.classLoaded("kx");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("kx");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
