package unnamed;

import multime.MultiME;

public final class ShowSettingsDialog extends Action {
	public ShowSettingsDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().applyLabel, TextResources.current().cancelLabel};
		Action[] actions = new Action[] { new LoginCommand(this), Controller.dismissAction};
		Controller.showDialog(TextResources.current().settingsDialogText, labels, actions, 4);
		Controller.activeDialog.timeout = 20;
	}

	static
	{
		MultiME.classLoaded("jp");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
