/*
 * Builds and shows the item menu for the owning ActionHub, counting which optional entries apply
 * to the current name, sizing a Menu from that count, then adding the hub's buttons and two
 * separators.
 */
package unnamed;

import multime.MultiME;

public final class ItemMenuBuilder extends Action {
	public final ActionHub owner;

	public ItemMenuBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		// Five entries are always added: insert smiley, SMS, Yahoo, album and send.
		int itemCount = 5;
		boolean showAddNick = false;
		boolean showTakePhoto = false;
		boolean showCloseChat = false;

		if (!owner.currentName.startsWith("£") && !owner.buddyList.hasBuddyIgnoreCase(owner.currentName)) {
			itemCount++;
			showAddNick = true;
		}

		if ((MainCanvas.snapshotSupported) && (!MainCanvas.loginNick.equals(MainCanvas.actionHub.currentName))) {
			itemCount++;
			showTakePhoto = true;
		}

		// This is the opposite of the first add-nick test, so add-nick and close-chat never both
		// show and the count peaks at seven.
		if (owner.currentName.startsWith("£")) {
			itemCount++;
			showCloseChat = true;
		}

		// With height 320 and six entries the menu top is 320-18-114-4 = 184.
		ActionHub.setItemMenu(owner, new Menu(0, owner.height - 18 - 19*itemCount - 4, 100, new CloseChatMenuAction(this)));

		ActionHub.getItemMenu(owner).addItem(ActionHub.getInsertSmileyButton(owner));

		if (showAddNick) {
			ActionHub.getItemMenu(owner).addItem(ActionHub.getAddNickButton(owner));
		}

		if (showTakePhoto) {
			ActionHub.getItemMenu(owner).addItem(ActionHub.getTakePhotoButton(owner));
		}

		if (showCloseChat) {
			ActionHub.getItemMenu(owner).addItem(ActionHub.getCloseChatButton(owner));
		}

		ActionHub.getItemMenu(owner).addItem(ActionHub.getSmsButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getYahooButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getAlbumButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getSendButton(owner));

		// Counted from the end, so with six entries they are 3 and 5, the Yahoo and send buttons.
		ActionHub.getItemMenu(owner).separators = new int[] { itemCount - 3, itemCount - 1};
		MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
	}

	public static ActionHub getOwner(ItemMenuBuilder builder) {
		return builder.owner;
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
