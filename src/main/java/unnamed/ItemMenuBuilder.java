package unnamed;

import multime.MultiME;

public final class ItemMenuBuilder extends Action {
	public final ActionHub owner;

	public ItemMenuBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		int n = 5;
		boolean showRename = false;
		boolean showPin = false;
		boolean showBlock = false;

		if (!owner.currentName.startsWith("£") && !owner.buddies.hasBuddyIgnoreCase(owner.currentName)) {
			n++;
			showRename = true;
		}

		if ((Controller.pinningEnabled) && (!Controller.userName.equals(Controller.session.profileName))) {
			n++;
			showPin = true;
		}

		if (owner.currentName.startsWith("£")) {
			n++;
			showBlock = true;
		}

		ActionHub.setMenu(owner, new Menu(0, owner.height - 18 - 19*n - 4, 100, new ConnectAction(this)));

		ActionHub.getMenu(owner).addItem(ActionHub.createRefreshItem(owner));

		if (showRename) {
			ActionHub.getMenu(owner).addItem(ActionHub.createRenameItem(owner));
		}

		if (showPin) {
			ActionHub.getMenu(owner).addItem(ActionHub.createPinItem(owner));
		}

		if (showBlock) {
			ActionHub.getMenu(owner).addItem(ActionHub.createBlockItem(owner));
		}

		ActionHub.getMenu(owner).addItem(ActionHub.createLinkItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createMoveItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createNextItem(owner));
		ActionHub.getMenu(owner).addItem(ActionHub.createDoneItem(owner));

		ActionHub.getMenu(owner).markers = new int[] { n - 3, n - 1};
		Controller.showMenu(ActionHub.getMenu(owner), false);
	}

	public static ActionHub getOwner(ItemMenuBuilder o) {
		return o.owner;
	}

	static
	{
		MultiME.classLoaded("fo");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("fo");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
