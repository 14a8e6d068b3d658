package unnamed;

import multime.MultiME;

public final class ShowResetDialog extends Action {
	public ShowResetDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().changeLabel, TextResources.current().cancelLabel};
		Action[] actions = new Action[] { new ChangePasswordCommand(this), Controller.dismissAction};
		Controller.clearDialog();
		Controller.showDialog(TextResources.current().resetDialogText, labels, actions, 8);
	}

	static
	{
		MultiME.classLoaded("jy");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jy");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
