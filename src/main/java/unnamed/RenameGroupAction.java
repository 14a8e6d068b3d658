/*
 * Action that renames the current buddy group to the trimmed text of MainCanvas.fieldOne. It
 * rejects an empty name, or one already used by a group, with a message. Otherwise it applies the
 * rename on the server and in the local list before closing the dialog.
 */
package unnamed;

import multime.MultiME;

public final class RenameGroupAction extends Action {
    
    static {
        MultiME.classLoaded("iu");
    }
    
    public RenameGroupAction(ShowMoveRenameDialog owner) {
    }
    
    public final void execute() {
        if (MainCanvas.fieldOne.text == null || TextRenderer.trimText(MainCanvas.fieldOne.text).length() <= 0) {
            MainCanvas.showMessage(TextResources.getInstance().enterNewGroupName, 5);
            return;
        }
        
        if (MainCanvas.actionHub.buddyList.hasGroup(TextRenderer.trimText(MainCanvas.fieldOne.text))) {
            MainCanvas.showMessage(TextResources.getInstance().groupExists);
            return;
        }
        
        // The current group name is read before the local rename, so both calls use the old name.
        ServerConnector.renameGroup(MainCanvas.actionHub.buddyList.getCurrentGroupName(), TextRenderer.trimText(MainCanvas.fieldOne.text));
        MainCanvas.actionHub.buddyList.renameGroup(MainCanvas.actionHub.buddyList.getCurrentGroupName(), TextRenderer.trimText(MainCanvas.fieldOne.text));
        MainCanvas.closeDialog();
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iu");
		
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
