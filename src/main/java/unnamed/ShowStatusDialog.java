package unnamed;

import multime.MultiME;

public final class ShowStatusDialog extends Action {
	public ShowStatusDialog(ActionHub hub) {
	}

	public final void execute() {
		if (Controller.session.buddyList.isGroupSelected()) {
			String[] labels = new String[] { TextResources.current().groupActionLabel, TextResources.current().declineLabel};
			Action[] actions = new Action[] { new RemoveContactAction(this), Controller.dismissAction};
			Controller.showDialog(TextResources.current().groupStatusPrompt + " " + Controller.session.buddyList.getCurrentGroupName() + " " + TextResources.current().groupStatusSuffix, labels, actions, 4);
		} else {
			String[] labels = new String[] { TextResources.current().itemActionLabel, TextResources.current().declineLabel};
			Action[] actions = new Action[] { new SelectShownHandler(this), Controller.dismissAction};
			Controller.showDialog(TextResources.current().itemStatusPrompt + " " + Controller.session.buddyList.getCurrentGroupName(), labels, actions, 2);
		}
	}

	static
	{
		MultiME.classLoaded("iv");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
