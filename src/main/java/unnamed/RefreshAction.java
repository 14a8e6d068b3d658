/*
 * Refresh action that closes the open dialog, shows the please-wait message, then calls
 * ServerConnector.setImageList with 1 and 0, in that order.
 */
package unnamed;

import multime.MultiME;

public final class RefreshAction extends Action {

	static {
		MultiME.classLoaded("ey");
	}

	public RefreshAction(ShowAlbumDialog handler) {
		
	}
	
	public final void execute() {
		MainCanvas.closeDialog();
		MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
		ServerConnector.setImageList(1, 0);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ey");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
