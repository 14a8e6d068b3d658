package unnamed;

import multime.MultiME;

public final class ShowTradeDialog extends Action {
	public ShowTradeDialog(ActionHub hub) {
	}

	public final void execute() {
		if (Controller.session.roomList != null)
			Controller.session.tabs.selectTab(TextResources.current().roomsTabTitle);
		else {
			String[] labels = new String[] { TextResources.current().connectLabel, TextResources.current().cancelLabel};
			Action[] actions = new Action[] { new ConnectCommand(this), Controller.dismissAction};
			Controller.showDialog(TextResources.current().tradeDialogText, labels, actions, 6);
		}
	}

	static
	{
		MultiME.classLoaded("ku");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ku");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
