/*
 * Brings up the chatting tab, adding it the first time it is needed. If there is no chat list view
 * yet, it only shows a wait message, clears the current state and closes the dialog. Otherwise it
 * searches the tab titles for the chatting title, then either selects the existing tab or inserts
 * the list view as a new tab at position 1 and selects it.
 */
package unnamed;

import multime.MultiME;

public final class ShowChattingTabAction extends Action {
	public final ActionHub owner;

	public ShowChattingTabAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		if (owner.chatListView == null) {
			MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
			owner.clearCurrent();
			MainCanvas.closeDialog();
		} else {
			boolean found = false;
			// Linear search by title. found stays false when no tab matches, which leads to the
			// branch that adds the tab.
			for (int j = 0; j < owner.tabs.titles.length; j++) {
				if (owner.tabs.titles[j].equals(TextResources.getInstance().chatting)) {
					found = true;
					break;
				}
			}
			if (found) {
				owner.tabs.selectTab(TextResources.getInstance().chatting);
			} else {
				owner.updateSoftKeys();
				owner.chatListView.visible = true;
				owner.chatListView.setFocused(true);
				owner.tabs.addTab(TextResources.getInstance().chatting, owner.chatListView, 1);
				owner.chatListView.setSelection(0);
				owner.tabs.selectTab(TextResources.getInstance().chatting);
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
