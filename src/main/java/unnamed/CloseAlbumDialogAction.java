/*
 * Action that dismisses the album dialog. It first closes the current dialog, then calls
 * closeAllDialogs, and its constructor ignores the handler passed in.
 */
package unnamed;

import multime.MultiME;

public final class CloseAlbumDialogAction extends Action {

	static {
		MultiME.classLoaded("ez");
	}

	public CloseAlbumDialogAction(ShowAlbumDialog handler) {
		
	}
	
	public final void execute() {
		MainCanvas.closeDialog();
		MainCanvas.closeAllDialogs();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ez");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
