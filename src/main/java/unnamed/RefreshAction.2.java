package unnamed;

import multime.MultiME;

public final class RefreshAction extends Action {
	public final ActionHub owner;

	public RefreshAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		owner.tabBar.refresh();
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
