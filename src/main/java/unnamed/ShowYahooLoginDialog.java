/*
 * Goes straight to the Yahoo tab when the Yahoo list view already exists. Otherwise it opens the
 * login dialog, whose Login button runs a ConnectCommand.
 */
package unnamed;

import multime.MultiME;

public final class ShowYahooLoginDialog extends Action {
	public ShowYahooLoginDialog(ActionHub hub) {
	}

	public final void execute() {
		// A non-null list view means the tab can be selected directly, and no login prompt is
		// shown.
		if (MainCanvas.actionHub.yahooListView != null)
			MainCanvas.actionHub.tabs.selectTab(TextResources.getInstance().yahooTitle);
		else {
			String[] labels = new String[] { TextResources.getInstance().login, TextResources.getInstance().cancel};
			Action[] actions = new Action[] { new ConnectCommand(this), MainCanvas.dismissAction};
			MainCanvas.showDialog(TextResources.getInstance().yahooNickLabel, labels, actions, 6);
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
