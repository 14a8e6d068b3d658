package unnamed;

import multime.MultiME;

public final class ShowStatsDialog extends Action {
	public ShowStatsDialog(ActionHub hub) {
	}

	public final void execute() {
		String[] labels = new String[] { TextResources.current().changeLabel, TextResources.current().cancelLabel};
		Action[] actions = new Action[] { new StatsHandler(this), Controller.dismissAction};
		Controller.showDialog(TextResources.current().statsDialogText, labels, actions, 4);
		Controller.activeDialog.setPanel(ActionHub.panelId);
	}

	static
	{
		MultiME.classLoaded("me");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("me");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
