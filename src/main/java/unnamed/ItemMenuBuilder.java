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

		if (!owner.currentName.startsWith("£") && !owner.buddyList.hasBuddyIgnoreCase(owner.currentName)) {
			n++;
			showRename = true;
		}

		if ((MainCanvas.snapshotSupported) && (!MainCanvas.loginNick.equals(MainCanvas.actionHub.currentName))) {
			n++;
			showPin = true;
		}

		if (owner.currentName.startsWith("£")) {
			n++;
			showBlock = true;
		}

		ActionHub.setItemMenu(owner, new Menu(0, owner.height - 18 - 19*n - 4, 100, new CloseChatMenuAction(this)));

		ActionHub.getItemMenu(owner).addItem(ActionHub.getInsertSmileyButton(owner));

		if (showRename) {
			ActionHub.getItemMenu(owner).addItem(ActionHub.getAddNickButton(owner));
		}

		if (showPin) {
			ActionHub.getItemMenu(owner).addItem(ActionHub.getTakePhotoButton(owner));
		}

		if (showBlock) {
			ActionHub.getItemMenu(owner).addItem(ActionHub.getCloseChatButton(owner));
		}

		ActionHub.getItemMenu(owner).addItem(ActionHub.getSmsButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getYahooButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getAlbumButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getSendButton(owner));

		ActionHub.getItemMenu(owner).separators = new int[] { n - 3, n - 1};
		MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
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
