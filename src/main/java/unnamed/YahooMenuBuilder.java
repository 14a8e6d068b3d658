/*
 * Builds the Yahoo tab's six-item menu at the left edge, stores it in the hub, sets two separator
 * values and shows it. BackOrCloseCommand is its close action.
 */
package unnamed;

import multime.MultiME;

public final class YahooMenuBuilder extends Action {
	public final ActionHub owner;

	public YahooMenuBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		// The top is height - 18 - 114 - 4, which is 184 on a 320-pixel screen.
		ActionHub.setItemMenu(owner, new Menu(0, owner.height - 18 - 114 - 4, 120, new BackOrCloseCommand(this)));

		ActionHub.getItemMenu(owner).addItem(ActionHub.getRemoveButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getChattingButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getYahooButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getAlbumButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getViewPhotoButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getDeletePhotoButton(owner));

		// These values are tied to the six items added above, so changing the list means
		// revisiting them.
		ActionHub.getItemMenu(owner).separators = new int[] { 2, 5};
		MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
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
