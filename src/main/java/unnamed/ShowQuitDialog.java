/*
 * Shows a yes/cancel quit confirmation. Yes runs a ConfirmQuitAction built around this object and
 * Cancel uses MainCanvas.dismissAction. The hub argument is not stored.
 */
package unnamed;

import multime.MultiME;

public final class ShowQuitDialog extends Action {
	public ShowQuitDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.getInstance().yes, TextResources.getInstance().cancel};
		Action[] actions = new Action[] { new ConfirmQuitAction(this), MainCanvas.dismissAction};
		MainCanvas.showDialog(TextResources.getInstance().confirmQuit, labels, actions, 1);
	}

	static
	{
		MultiME.classLoaded("mg");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mg");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
