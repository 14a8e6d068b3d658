package unnamed;

import multime.MultiME;

public final class PanelCBuilder extends Action {
	public final ActionHub owner;

	public PanelCBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ActionHub.setMenu(owner, new Menu(0, owner.height - 18 - 114 - 4, 120, new BackOrCloseCommand(this)));

		ActionHub.getMenu(owner).addItem(ActionHub.createOkItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createDismissItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createMoveItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createNextItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createSaveItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createExitItem(owner));

		ActionHub.getMenu(owner).markers = new int[] { 2, 5};
		Controller.showMenu(ActionHub.getMenu(owner), false);
	}

	static
	{
		MultiME.classLoaded("lq");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("lq");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
