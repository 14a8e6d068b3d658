/*
 * Runs whatever smiley picker action the owning ActionHub holds at the moment execute is called,
 * rather than one fixed at construction.
 */
package unnamed;

import multime.MultiME;

public final class InvokeTaskAction extends Action {
	public final ActionHub owner;

	public InvokeTaskAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ActionHub.getSmileyPickerAction(owner).execute();
	}

	static
	{
		MultiME.classLoaded("jg");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jg");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
