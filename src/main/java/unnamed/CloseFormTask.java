package unnamed;

import multime.MultiME;

public final class CloseFormTask extends Action {

	static {
		MultiME.classLoaded("iy");
	}

	public final void execute() {
		try {
			MainCanvas.listScreen.chats.closeAll();
			MainCanvas.listScreen.tabs.removeTab(Strings3.getInstance().yahooTabTitle);
			MainCanvas.listScreen.tabs.selectTab(Strings3.getInstance().contactsTabTitle);
			MainCanvas.listScreen.yahooList.close();
			MainCanvas.listScreen.updateGroups(MainCanvas.listScreen.yahooList.getGroups());
			MainCanvas.listScreen.yahooList = null;
		} catch (Exception e) {
		}
		MainCanvas.refresh();
	}
	// --- Instance constructors ---
	public CloseFormTask(PageController pageController) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iy");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
