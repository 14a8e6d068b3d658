package unnamed;

import multime.MultiME;

public final class ShowPromptDialog extends Action {
	public final ActionHub owner;

	public ShowPromptDialog(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().confirmLabel, TextResources.current().declineLabel};
		Action[] actions = new Action[] { new ConfirmOkHandler(this), new CancelHandler(this)};
		Controller.showDialog(TextResources.current().promptDialogText, labels, actions, 1);
	}

	public static ActionHub getOwner(ShowPromptDialog o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("dv");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("dv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
