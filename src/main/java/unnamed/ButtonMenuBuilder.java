package unnamed;

import multime.MultiME;

public final class ButtonMenuBuilder extends Action {
	public final ActionHub owner;

	public ButtonMenuBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ActionHub.setMenu(owner, new Menu(0, owner.height - 18 - 152 - 4, 120, new ToggleAction(this)));

		ActionHub.getMenu(owner).addItem(ActionHub.createAddItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createEditItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createDeleteItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createShareItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createCloseItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createMoveItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createNextItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createPrevItem(owner));

		ActionHub.getMenu(owner).markers = new int[] { 4, 7};
		Controller.showMenu(ActionHub.getMenu(owner), false);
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
