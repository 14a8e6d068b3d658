package unnamed;

import multime.MultiME;

public final class ShowInfoDialog extends Action {
	public ShowInfoDialog(ActionHub hub) {
	}

	public final void execute() {
		if (Controller.session.roomList.isGroupSelected()) {
			String[] labels = new String[] { TextResources.current().submitLabel, TextResources.current().declineLabel};
			Action[] actions = new Action[] { new ListFriendsCommand(this), Controller.dismissAction};
			Controller.showDialog(TextResources.current().groupInputPrompt + " " + Controller.session.roomList.getCurrentGroupName() + " " + TextResources.current().groupInputSuffix + ": ", labels, actions, 4);
		} else {
			Controller.session.roomList.toggleCurrentGroup();
		}
	}

	static
	{
		MultiME.classLoaded("kv");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("kv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
