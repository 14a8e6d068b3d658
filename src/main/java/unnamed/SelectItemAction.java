package unnamed;

import multime.MultiME;

public final class SelectItemAction extends Action {
	public final ActionHub owner;

	public SelectItemAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		owner.tabBar.selectTab(TextResources.current().buddiesTabTitle);
	}

	static
	{
		MultiME.classLoaded("lb");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("lb");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
