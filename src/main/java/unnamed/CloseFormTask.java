/*
 * Dialog action that closes the yahoo chat tab. It clears pending chat items, removes that tab and
 * selects the main one, then disposes the yahooListView, its named components and the reference.
 */
package unnamed;

import multime.MultiME;

public final class CloseFormTask extends Action {

	static {
		MultiME.classLoaded("iy");
	}

	public final void execute() {
		try {
			MainCanvas.actionHub.chatListView.removePendingItems();
			MainCanvas.actionHub.tabs.removeTab(TextResources.getInstance().yahooTitle);
			MainCanvas.actionHub.tabs.selectTab(TextResources.getInstance().appTitlePrefix);
			MainCanvas.actionHub.yahooListView.dispose();
			MainCanvas.actionHub.removeComponentsNamed(MainCanvas.actionHub.yahooListView.getListName());
			MainCanvas.actionHub.yahooListView = null;
		} catch (Exception e) {
		}
		// This call sits outside the try, so a failed teardown still closes the dialog.
		MainCanvas.closeDialog();
	}
	public CloseFormTask(PageController pageController) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iy");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
