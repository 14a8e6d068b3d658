/*
 * Opens the smiley picker of the global hub held by MainCanvas. The constructor does not store the
 * hub it is given, so every instance acts the same way.
 */
package unnamed;

import multime.MultiME;

public final class OpenRoomSmileysAction extends Action {
	public OpenRoomSmileysAction(ActionHub hub) {
	}

	public final void execute() {
		ActionHub.getSmileyPickerAction(MainCanvas.actionHub).execute();
	}

	static
	{
		MultiME.classLoaded("mk");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mk");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
