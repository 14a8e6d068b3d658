package unnamed;

import multime.MultiME;

public final class PanelBBuilder extends Action {
	public final ActionHub owner;

	public PanelBBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ActionHub.setMenu(owner, new Menu(owner.width - 121, owner.height - 18 - 38 - 4, 120, new ReturnToScreenCommand(this)));

		ActionHub.getMenu(owner).addItem(ActionHub.createCloseItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createBackItem(owner));

		ActionHub.getMenu(owner).markers = new int[] { 1};
		Controller.showMenu(ActionHub.getMenu(owner), false);
	}

	static
	{
		MultiME.classLoaded("lp");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("lp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
