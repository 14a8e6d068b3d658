/*
 * Opens the smiley picker by running the action that getSmileyPickerAction returns. It uses the
 * hub given at construction, not the global one.
 */
package unnamed;

import multime.MultiME;

public final class OpenSmileysAction extends Action {
	public final ActionHub owner;

	public OpenSmileysAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ActionHub.getSmileyPickerAction(owner).execute();
	}

	static
	{
		MultiME.classLoaded("lf");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("lf");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
