package unnamed;

import multime.MultiME;

public final class ClearSelectionAction extends Action {
	public final ActionHub owner;

	public ClearSelectionAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		if (owner.tabBar.tabNames[owner.tabBar.currentIndex].equals(TextResources.current().buddiesTabTitle)) {
			Controller.session.buddyList.setSelectedIndex(0);
			for (int j = 0; j < Controller.session.buddyList.groups.length; j++)
				Controller.session.buddyList.groups[j].expanded = false;
			Controller.session.buddyList.buildDisplayList();
		} else if (owner.tabBar.tabNames[owner.tabBar.currentIndex].equals(TextResources.current().roomsTabTitle)) {
			Controller.session.roomList.setSelectedIndex(0);
			for (int j = 0; j < Controller.session.roomList.groups.length; j++)
				Controller.session.roomList.groups[j].expanded = false;
			Controller.session.roomList.buildDisplayList();
		}
	}

	static
	{
		MultiME.classLoaded("kg");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("kg");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
