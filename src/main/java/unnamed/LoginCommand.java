package unnamed;

import multime.MultiME;

public final class LoginCommand extends Action {

   static {
      MultiME.classLoaded("jq");
   }

   public LoginCommand(ShowSettingsDialog owner) {
   }

   public final void execute() {
      if (TextRenderer.trimText(GameData.firstInput.value) != null
         && TextRenderer.trimText(GameData.firstInput.value).length() > 0) {
         if (GameData.listScreen.itemList.contains(TextRenderer.trimText(GameData.firstInput.value))) {
            GameData.showMessage(TextResources.getStrings().nameTakenText);
            return;
         }

         MessageClient.addGroup(TextRenderer.trimText(GameData.firstInput.value));
         GameData.clearPending();
         GameData.showWaiting(TextResources.getStrings().waitingText);
      } else {
         GameData.showMessage(TextResources.getStrings().enterNameText, 5);
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jq");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
