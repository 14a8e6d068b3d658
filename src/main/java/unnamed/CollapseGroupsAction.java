/*
 * Collapses every group in the list that belongs to the selected tab. It picks between the buddy
 * list and the Yahoo list by comparing the tab's title text, and leaves any other tab alone.
 */
package unnamed;

import multime.MultiME;

public final class CollapseGroupsAction extends Action {
	public final ActionHub owner;

	public CollapseGroupsAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		if (owner.tabs.titles[owner.tabs.selectedIndex].equals(TextResources.getInstance().appTitlePrefix)) {
			// Selection goes to row 0 before the groups close. buildDisplayList then recomputes
			// the visible rows from the cleared expanded flags.
			MainCanvas.actionHub.buddyList.setSelection(0);
			for (int j = 0; j < MainCanvas.actionHub.buddyList.groups.length; j++)
				MainCanvas.actionHub.buddyList.groups[j].expanded = false;
			MainCanvas.actionHub.buddyList.buildDisplayList();
		} else if (owner.tabs.titles[owner.tabs.selectedIndex].equals(TextResources.getInstance().yahooTitle)) {
			MainCanvas.actionHub.yahooListView.setSelection(0);
			for (int j = 0; j < MainCanvas.actionHub.yahooListView.groups.length; j++)
				MainCanvas.actionHub.yahooListView.groups[j].expanded = false;
			MainCanvas.actionHub.yahooListView.buildDisplayList();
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
