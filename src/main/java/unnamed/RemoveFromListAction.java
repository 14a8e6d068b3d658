/*
 * Removes a chat from the chat list and from the tabs, choosing which name by whether the chatting
 * tab is the selected one, then refreshes the soft keys.
 */
package unnamed;

import multime.MultiME;

public final class RemoveFromListAction extends Action {
	public final ActionHub owner;

	public RemoveFromListAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		if (owner.tabs.titles[owner.tabs.selectedIndex].equals(
				TextResources.getInstance().chatting)) { // the chatting list: close the chat picked in it
			owner.tabs.selectTab(TextResources.getInstance().chatting);
			// The open chat is torn down only when it is the one picked in the list; removeTab
			// runs before currentName is cleared because it needs the name.
			if ((owner.currentName != null)
					&& (owner.currentName.equals(MainCanvas.actionHub.chatListView
							.getSelectedLabel()))) {
				MainCanvas.actionHub.clearCurrent();
				MainCanvas.actionHub.tabs.removeTab(owner.currentName);
				owner.currentName = null;
			}
			MainCanvas.actionHub.chatListView.removeItem(MainCanvas.actionHub.chatListView.getSelectedLabel());
			owner.updateSoftKeys();
		} else {
			MainCanvas.actionHub.chatListView.removeItem(owner.currentName); // while the name is still known
			// Switches to the main title tab before the current chat's tab is removed.
			owner.tabs.selectTab(TextResources.getInstance().appTitlePrefix);
			MainCanvas.actionHub.chatListView.removeItem(owner.currentName);
			MainCanvas.actionHub.tabs.removeTab(owner.currentName);
			owner.currentName = null;
			owner.updateSoftKeys();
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
