package unnamed;

import multime.MultiME;

public final class ConfirmDialogAction extends Action {
	public final ActionHub owner;

	public ConfirmDialogAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().confirmLabel, TextResources.current().declineLabel};
		Action[] actions = new Action[] { new ConfirmHandler(this), Controller.dismissAction};
		Controller.showDialog(TextResources.current().confirmDialogText, labels, actions, 1);
	}

	public static ActionHub getOwner(ConfirmDialogAction o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("dp");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("dp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
