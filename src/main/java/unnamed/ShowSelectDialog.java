package unnamed;

import multime.MultiME;

public final class ShowSelectDialog extends Action {
	public ShowSelectDialog(ActionHub hub) {
	}

	public final void execute() {
		if (Controller.session.buddyList.isGroupSelected()) {
			if ((Controller.session.buddyList.getSelectedGroup().buddies != null) && (Controller.session.buddyList.getSelectedGroup().buddies.length > 0)) {
				Controller.showMessage(TextResources.current().groupNotEmptyText);
			} else {
				String[] labels = new String[] { TextResources.current().confirmLabel, TextResources.current().declineLabel};

				Action[] actions = new Action[] { new RemoveCommand(this), Controller.dismissAction};
				Controller.showDialog(TextResources.current().removeGroupPrompt + " " + Controller.session.buddyList.getSelectedGroup().name + "?", labels, actions, 1);
			}
		} else {
			String[] labels = new String[] { TextResources.current().confirmLabel, TextResources.current().declineLabel};
			Action[] actions = new Action[] { new ReturnAction(this), Controller.dismissAction};
			Controller.showDialog(TextResources.current().removeItemPrompt + " " + Controller.session.buddyList.getCurrentGroupName() + "?", labels, actions, 1);
		}
	}

	static
	{
		MultiME.classLoaded("jr");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jr");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
