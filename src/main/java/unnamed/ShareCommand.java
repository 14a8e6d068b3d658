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
      GameData.showWaiting(TextResources.getStrings().waitingText);
      String[] recipients;
      MessageClient.forwardImage(recipients = new String[]{GameData.recipientInput.getValue()}, ShowItemListDialog.getOwner(this.owner).recipient);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ka");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
