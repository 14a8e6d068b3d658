package unnamed;

import multime.MultiME;

public final class ShowAlertDialog extends Action {
	public ShowAlertDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().confirmLabel, TextResources.current().declineLabel};
		Action[] actions = new Action[] { new LogoutCommand2(this), Controller.dismissAction};
		Controller.showDialog(TextResources.current().alertDialogText, labels, actions, 1);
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
