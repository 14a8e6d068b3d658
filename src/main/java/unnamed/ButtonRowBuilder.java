package unnamed;

import multime.MultiME;

public final class ButtonRowBuilder extends Action {
	public final ActionHub owner;

	public ButtonRowBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ActionHub.setMenu(owner, new Menu(0, owner.height - 18 - 38 - 4, 120, new HideDialogAction(this)));

		ActionHub.getMenu(owner).addItem(ActionHub.createCancelItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createLoginItem(owner));
		Controller.showMenu(ActionHub.getMenu(owner), false);
	}

	static
	{
		MultiME.classLoaded("fp");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("fp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
