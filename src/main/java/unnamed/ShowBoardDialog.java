package unnamed;

import multime.MultiME;

public final class ShowBoardDialog extends Action {
	public final ActionHub owner;

	public ShowBoardDialog(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().enterLabel, TextResources.current().cancelLabel};
		Action[] actions = new Action[] { new SearchSubmitAction(this), Controller.dismissAction};
		Controller.showDialog(TextResources.current().boardDialogText, labels, actions, 4);
		Controller.activeDialog.timeout = 20;
	}

	public static ActionHub getOwner(ShowBoardDialog o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("ls");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ls");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
