/*
 * Builds a two-item chat-room menu anchored to the right edge. A new Menu is stored in the hub,
 * given the room and info buttons, split by one separator and shown.
 */
package unnamed;

import multime.MultiME;

public final class ChatRoomMenuBuilder extends Action {
	public final ActionHub owner;

	public ChatRoomMenuBuilder(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		// x = width - 121 leaves the 120-wide menu one pixel from the right edge. With height 320
		// the top is 320-18-38-4 = 260.
		ActionHub.setItemMenu(owner, new Menu(owner.width - 121, owner.height - 18 - 38 - 4, 120, new ReturnToScreenCommand(this)));

		ActionHub.getItemMenu(owner).addItem(ActionHub.getChatRoomButton(owner));
		ActionHub.getItemMenu(owner).addItem(ActionHub.getInfoButton(owner));

		ActionHub.getItemMenu(owner).separators = new int[] { 1};
		MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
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
