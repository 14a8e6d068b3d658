package unnamed;

import multime.MultiME;

public final class ShowItemListDialog extends Action {
	public final ActionHub owner;

	public ShowItemListDialog(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		if ((Controller.session.friendList.getNames() != null) && (Controller.session.friendList.getNames().length != 0)) {
			Action[] commands = new Action[] { new ShareCommand(this), Controller.dismissAction};
			Controller.showDialog(TextResources.current().itemListDialogText, new String[] { TextResources.current().submitLabel, TextResources.current().cancelLabel}, commands, 10);
		} else {
			Controller.showMessage(TextResources.current().emptyItemListText);
		}
	}

	public static ActionHub getOwner(ShowItemListDialog o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("ke");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ke");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
