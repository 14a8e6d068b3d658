/*
 * Closes the current dialog, shows a wait message and asks ServerConnector to forward the owner's
 * currentPhoto to the entry selected in MainCanvas.picker.
 */
package unnamed;

import multime.MultiME;

public final class ShareCommand extends Action {
   public final ShowItemListDialog owner;

   static {
      MultiME.classLoaded("ka");
   }

   public ShareCommand(ShowItemListDialog owner) {
      this.owner = owner;
   }

   public final void execute() {
      MainCanvas.closeDialog();
      MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
      // The single selection is wrapped in a one-element array.
      ServerConnector.forwardImage(new String[]{MainCanvas.picker.getSelected()}, ShowItemListDialog.getOwner(this.owner).currentPhoto);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ka");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
