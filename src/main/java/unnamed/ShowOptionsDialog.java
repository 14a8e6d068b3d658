package unnamed;

import multime.MultiME;

public final class ShowOptionsDialog extends Action {
	public final ActionHub owner;

	public ShowOptionsDialog(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().enterLabel, TextResources.current().cancelLabel};
		Action[] actions = new Action[] { new AddContactAction2(this), Controller.dismissAction};
		Controller.showDialog(TextResources.current().optionsDialogText, labels, actions, 4);
		Controller.activeDialog.timeout = 20;
	}

	public static ActionHub getOwner(ShowOptionsDialog o) {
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
