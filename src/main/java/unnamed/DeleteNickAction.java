/*
 * Action that deletes the selected buddy: it shows a wait message, tells the server, removes the
 * entry locally, then closes every open dialog.
 */
package unnamed;

import multime.MultiME;

public final class DeleteNickAction extends Action {
    
    static {
        MultiME.classLoaded("ip");
    }
    
    public DeleteNickAction(ShowDeleteDialog owner) {

    }
    
    public final void execute() {
        MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
        // The selected label is read before the local removal, so the server and the local list
        // drop the same entry.
        ServerConnector.removeBuddy( MainCanvas.actionHub.buddyList.getSelectedLabel());
        MainCanvas.actionHub.buddyList.removeBuddy( MainCanvas.actionHub.buddyList.getSelectedLabel() ); 
        MainCanvas.closeAllDialogs(); // the wait message and the confirmation under it
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ip");
		
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
