/*
 * Shows a yes/no dialog with the WAP view warning. Both choice actions receive this object, so
 * they can reach its page controller through getOwner.
 */
package unnamed;

import multime.MultiME;

public final class ShowOfferWapViewDialog extends Action {
	public final PageController owner;

	static {
		MultiME.classLoaded("mu");
	}

	public final void execute() {
		String[] labels = new String[2];
		labels[0] = TextResources.getInstance().yes;
		labels[1] = TextResources.getInstance().no;
		Action[] actions = new Action[2];
		actions[0] = new OpenUrlAction(this);
		actions[1] = new CancelWapViewAction(this);
		// Labels and actions pair by index: yes runs OpenUrlAction and no runs
		// CancelWapViewAction.
		MainCanvas.showDialog(TextResources.getInstance().wapViewWarning, labels, actions, 1);
	}
	public ShowOfferWapViewDialog(PageController owner) {
		this.owner = owner;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mu");
	}

	public static void staticSuperCleaningRoutine() {
	}

	public static PageController getOwner(ShowOfferWapViewDialog dialog) {
		return dialog.owner;
	}
}
