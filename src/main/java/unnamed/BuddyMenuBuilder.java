/*
 * Builds the buddy-list pop-up menu on demand. execute creates a fresh Menu, stores it in the hub,
 * adds nine items in a fixed order, sets two separator values and shows the menu as the current
 * screen. The menu is rebuilt on every call rather than reused.
 */
package unnamed;

import multime.MultiME;

public final class BuddyMenuBuilder extends Action {
	public final ActionHub owner;

	public BuddyMenuBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		// The top edge is the hub height minus 18, 171 and 4, so a 320-pixel screen puts it at
		// 127. The close action receives this builder.
		ActionHub.setItemMenu(owner, new Menu(0, owner.height - 18 - 171 - 4, 120, new CloseBuddyMenuAction(this)));

		ActionHub.getItemMenu(owner).addItem(ActionHub.getChatWithButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getYahooChatWithButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getStatusMessageButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getAddNickButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getChatRoomButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getYahooButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getAlbumButton(owner));
		// The game store entry is the only inline action here: it shows a wait message, then asks
		// the server for the hot games list.
		ActionHub.getItemMenu(owner).addItem(new MenuItem(TextResources.getInstance().gameStore, new Action() {
			public final void execute() {
				MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
				ServerConnector.getHotGames();
			}
		}));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getExitButton(owner));

		// These values are tied to the nine items added above, so revisit them if the item list
		// changes.
		ActionHub.getItemMenu(owner).separators = new int[] { 4, 8};
		MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
	}

	static
	{
		MultiME.classLoaded("iq");
	}

	/**
	 * Repeats the MultiME call from the static initializer, with the same key.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iq");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
