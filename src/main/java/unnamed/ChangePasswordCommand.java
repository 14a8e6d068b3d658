/*
 * Checks the three password fields held statically on MainCanvas and either shows an error
 * message, closes the dialog, or sends a change request through ServerConnector. fieldOne is
 * passed as the current password and fieldTwo as the new one, with fieldThree as its confirmation.
 */
package unnamed;

import multime.MultiME;

public final class ChangePasswordCommand extends Action {

   static {
      MultiME.classLoaded("jx");
   }

   /**
    * The owner dialog is accepted but not stored; execute reads only static MainCanvas state.
    */
   public ChangePasswordCommand(ShowChangePasswordDialog owner) {
   }

   public final void execute() {
      // Each of the three fields must be non-null and non-empty; any empty one shows
      // incompleteInfo with argument 5 and nothing is sent.
      if (MainCanvas.fieldOne.text != null && MainCanvas.fieldOne.text.length() > 0) {
         if (MainCanvas.fieldTwo.text != null && MainCanvas.fieldTwo.text.length() > 0) {
            if (MainCanvas.fieldThree.text != null && MainCanvas.fieldThree.text.length() > 0) {
               // The match check runs before the length check, so "abc" against "abd" reports a
               // mismatch rather than a too-short password.
               if (!MainCanvas.fieldTwo.text.equals(MainCanvas.fieldThree.text)) {
                  MainCanvas.showMessage(TextResources.getInstance().newPasswordsMismatch, 5);
                  return;
               }

               // Only fieldTwo needs its length checked because fieldThree equals it by now; a
               // 5-character value such as "abcde" is rejected.
               if (MainCanvas.fieldTwo.text.length() < 6) {
                  MainCanvas.showMessage(TextResources.getInstance().passwordTooShort, 5);
                  return;
               }

               // nothing to send when the new password equals the old one
               if (!MainCanvas.fieldOne.text.equals(MainCanvas.fieldTwo.text)) {
                  MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
                  ServerConnector.changePassword(MainCanvas.fieldOne.text, MainCanvas.fieldTwo.text);
               } else {
                  MainCanvas.closeDialog();
               }
            } else {
               MainCanvas.showMessage(TextResources.getInstance().incompleteInfo, 5);
            }
         } else {
            MainCanvas.showMessage(TextResources.getInstance().incompleteInfo, 5);
         }
      } else {
         MainCanvas.showMessage(TextResources.getInstance().incompleteInfo, 5);
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jx");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
