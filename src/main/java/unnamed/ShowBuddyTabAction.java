/*
 * Switches the hub's tab bar to the buddy tab by its title text. It depends on that title matching
 * the text the tab was added with.
 */
package unnamed;

import multime.MultiME;

public final class ShowBuddyTabAction extends Action {
	public final ActionHub owner;

	public ShowBuddyTabAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		owner.tabs.selectTab(TextResources.getInstance().appTitlePrefix);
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
