/*
 * Validates the group name typed into the first input field. If the name is non-empty and not
 * already a group in the buddy list, it sends an add-group request to the server, closes the
 * dialog and shows a wait message.
 */
package unnamed;

import multime.MultiME;

public final class AddGroupAction extends Action {

   static {
      MultiME.classLoaded("jq");
   }

   public AddGroupAction(ShowAddGroupDialog owner) {
   }

   public final void execute() {
      if (TextRenderer.trimText(MainCanvas.fieldOne.text) != null
         && TextRenderer.trimText(MainCanvas.fieldOne.text).length() > 0) {
         // A duplicate name stops here with a message, before any request reaches the server.
         if (MainCanvas.actionHub.buddyList.hasGroup(TextRenderer.trimText(MainCanvas.fieldOne.text))) {
            MainCanvas.showMessage(TextResources.getInstance().groupExists);
            return;
         }

         ServerConnector.addGroup(TextRenderer.trimText(MainCanvas.fieldOne.text));
         MainCanvas.closeDialog();
         MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
      } else {
         // Reached when the trimmed name is null or empty.
         MainCanvas.showMessage(TextResources.getInstance().enterGroupName, 5);
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jq");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
