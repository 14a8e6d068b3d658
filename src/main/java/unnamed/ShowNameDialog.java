package unnamed;

import multime.MultiME;

public final class ShowNameDialog extends Action {
	public ShowNameDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().confirmLabel, TextResources.current().declineLabel};
		Action[] actions = new Action[] { new NameHandler(this), Controller.dismissAction};
		Controller.showDialog(TextResources.current().nameDialogText, labels, actions, 1);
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
