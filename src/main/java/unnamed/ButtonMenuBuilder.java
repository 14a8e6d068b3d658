package unnamed;

import multime.MultiME;

public final class ButtonMenuBuilder extends Action {
	public final ActionHub owner;

	public ButtonMenuBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ActionHub.setItemMenu(owner, new Menu(0, owner.height - 18 - 171 - 4, 120, new ToggleAction(this)));

		ActionHub.getItemMenu(owner).addItem(ActionHub.getBoardButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getOptionsButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getStatsDialogButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getAddNickButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getOpenMenuButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getTradeButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getFileMenuButton(owner));
		ActionHub.getItemMenu(owner).addItem(new MenuItem(TextResources.getInstance().gameStore, new Action() {
			public final void execute() {
				MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
				ServerConnector.getHotGames();
			}
		}));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getNameButton(owner));

		ActionHub.getItemMenu(owner).separators = new int[] { 4, 8};
		MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
	}

	static
	{
		MultiME.classLoaded("iq");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iq");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
