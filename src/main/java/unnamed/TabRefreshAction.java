/*
 * Refreshes the tab bar of the hub it was built with. It reads owner.tabs when it runs, so it uses
 * whatever tabs object the hub holds at that time.
 */
package unnamed;

import multime.MultiME;

public final class TabRefreshAction extends Action {
	public final ActionHub owner;

	public TabRefreshAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		owner.tabs.refresh();
	}

	static
	{
		MultiME.classLoaded("jd");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jd");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
