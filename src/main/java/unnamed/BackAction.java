/*
 * Action bound to a RegisterScreen that, when executed, sets that screen's submitting flag to true
 * and then switches to the login screen.
 */
package unnamed;

import multime.MultiME;

public final class BackAction extends Action {
   public final RegisterScreen owner;

   static {
      MultiME.classLoaded("gc");
   }

   public BackAction(RegisterScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      RegisterScreen.setSubmitting(this.owner, true);
      MainCanvas.showLoginScreen();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("gc");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
