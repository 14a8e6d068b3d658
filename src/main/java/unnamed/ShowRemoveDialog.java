package unnamed;

import multime.MultiME;

public final class ShowRemoveDialog extends Action {
	public ShowRemoveDialog(ActionHub hub) {
	}

	public final void execute() {
		if (Controller.session.buddyList.isGroupSelected()) {
			String[] labels = new String[] { TextResources.current().submitLabel, TextResources.current().declineLabel};
			Action[] actions = new Action[] { new RemoveHandler(this), Controller.dismissAction};
			Controller.showDialog(TextResources.current().groupInputPrompt + " " + Controller.session.buddyList.getCurrentGroupName() + " " + TextResources.current().groupInputSuffix + ": ", labels, actions, 4);
		} else {
			Controller.session.buddyList.toggleCurrentGroup();
		}
	}

	static
	{
		MultiME.classLoaded("mo");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mo");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
