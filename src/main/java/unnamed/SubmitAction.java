/*
 * Runs the RegisterScreen validation and, only when it passes, shows a wait message and sends the
 * form values through ServerConnector.submitRegistration.
 */
package unnamed;

import multime.MultiME;

public final class SubmitAction extends Action {
   public final RegisterScreen owner;

   static {
      MultiME.classLoaded("gf");
   }

   public SubmitAction(RegisterScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (RegisterScreen.isValid(this.owner)) {
         MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
         // Only the username is lowercased; the other values go as typed, and infoLabel's text is
         // passed in the fifth position.
         ServerConnector.submitRegistration(
            this.owner.usernameField.text.toLowerCase(),
            this.owner.displayNameField.text,
            this.owner.passwordField.text,
            this.owner.phoneField.text,
            this.owner.infoLabel.text,
            this.owner.idNumberField.text
         );
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("gf");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
