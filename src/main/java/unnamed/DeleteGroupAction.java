/*
 * Deletes the group selected in the buddy list. It shows a wait message, asks the server to remove
 * the group, closes all dialogs, then drops the group from the local list.
 */
package unnamed;

import multime.MultiME;

public final class DeleteGroupAction extends Action {

   static {
      MultiME.classLoaded("js");
   }

   public DeleteGroupAction(ShowDeleteDialog owner) {
   }

   public final void execute() {
      MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
      ServerConnector.removeGroup(MainCanvas.actionHub.buddyList.getSelectedGroup().name);
      MainCanvas.closeAllDialogs(); // the wait message and the confirmation under it
      // The selected group is read again here, after the server call, to remove it locally.
      MainCanvas.actionHub.buddyList.removeGroup(MainCanvas.actionHub.buddyList.getSelectedGroup().name);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("js");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
