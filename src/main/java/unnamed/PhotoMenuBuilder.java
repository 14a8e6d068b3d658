/*
 * Builds and shows a two-item photo menu at the left edge, offering WAP viewing and forwarding.
 * The menu is stored in the hub like the other menus.
 */
package unnamed;

import multime.MultiME;

public final class PhotoMenuBuilder extends Action {
	public final ActionHub owner;

	public PhotoMenuBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		// The top is height minus 18, 38 and 4, e.g. 260 on a 320-pixel screen. No separators are
		// set for this menu.
		ActionHub.setItemMenu(owner, new Menu(0, owner.height - 18 - 38 - 4, 120, new ClosePhotoMenuAction(this)));

		ActionHub.getItemMenu(owner).addItem(ActionHub.getViewViaWapButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getForwardButton(owner));
		MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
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
