package unnamed;

import multime.MultiME;

public final class ChangePasswordCommand extends Action {

   static {
      MultiME.classLoaded("jx");
   }

   public ChangePasswordCommand(ShowResetDialog owner) {
   }

   public final void execute() {
      if (GameData.firstInput.value != null && GameData.firstInput.value.length() > 0) {
         if (GameData.secondInput.value != null && GameData.secondInput.value.length() > 0) {
            if (GameData.thirdInput.value != null && GameData.thirdInput.value.length() > 0) {
               if (!GameData.secondInput.value.equals(GameData.thirdInput.value)) {
                  GameData.showMessage(TextResources.getStrings().passwordMismatchText, 5);
                  return;
               }

               if (GameData.secondInput.value.length() < 6) {
                  GameData.showMessage(TextResources.getStrings().passwordTooShortText, 5);
                  return;
               }

               // nothing to send when the new password equals the old one
               if (!GameData.firstInput.value.equals(GameData.secondInput.value)) {
                  GameData.showWaiting(TextResources.getStrings().waitingText);
                  MessageClient.changePassword(GameData.firstInput.value, GameData.secondInput.value);
               } else {
                  GameData.goBack();
               }
            } else {
               GameData.showMessage(TextResources.getStrings().emptyFieldText, 5);
            }
         } else {
            GameData.showMessage(TextResources.getStrings().emptyFieldText, 5);
         }
      } else {
         GameData.showMessage(TextResources.getStrings().emptyFieldText, 5);
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jx");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
