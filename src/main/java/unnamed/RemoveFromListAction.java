package unnamed;

import multime.MultiME;

public final class RemoveFromListAction extends Action {
	public final ActionHub owner;

	public RemoveFromListAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		if (owner.tabBar.tabNames[owner.tabBar.currentIndex].equals(
				TextResources.current().friendsTabTitle)) {
			owner.tabBar.selectTab(TextResources.current().friendsTabTitle);
			if ((owner.currentName != null)
					&& (owner.currentName.equals(Controller.session.friendList
							.getSelectedName()))) {
				Controller.session.chatPanel.clear();
				Controller.session.tabs.removeTab(owner.currentName);
				owner.currentName = null;
			}
			Controller.session.friendList.selectName(Controller.session.friendList.getSelectedName());
			owner.refresh();
		} else {
			Controller.session.chatPanel.clear();
			owner.tabBar.selectTab(TextResources.current().friendsTabTitle);
			Controller.session.friendList.selectName(owner.currentName);
			Controller.session.tabs.removeTab(owner.currentName);
			owner.currentName = null;
			owner.refresh();
		}
	}

	static
	{
		MultiME.classLoaded("ml");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ml");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
