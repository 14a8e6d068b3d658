package unnamed;

import multime.MultiME;

public final class SelectAction extends Action {
	public final ActionHub owner;

	public SelectAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		if (owner.selectedItem == null) {
			Controller.showNotice(TextResources.current().loadingText);
			owner.clearSelection();
			Controller.hideDialog();
		} else {
			boolean found = false;
			for (int j = 0; j < owner.tabBar.tabNames.length; j++) {
				if (owner.tabBar.tabNames[j].equals(TextResources.current().itemTabTitle)) {
					found = true;
					break;
				}
			}
			if (found) {
				owner.tabBar.selectTab(TextResources.current().itemTabTitle);
			} else {
				owner.refreshLayout(owner.selectedItem, 2);
				owner.selectedItem.editable = true;
				owner.selectedItem.setEditable(true);
				owner.tabBar.addTab(TextResources.current().itemTabTitle, owner.selectedItem, 1);
				owner.selectedItem.setCursor(0);
				owner.tabBar.selectTab(TextResources.current().itemTabTitle);
			}
		}
	}

	static
	{
		MultiME.classLoaded("kf");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("kf");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
