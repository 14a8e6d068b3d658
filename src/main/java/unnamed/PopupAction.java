/*
 * Opens the options popup for a RegisterScreen: builds a Menu holding the screen's submit and back
 * commands, stores it on the screen and shows it through MainCanvas.
 */
package unnamed;

import multime.MultiME;

public final class PopupAction extends Action {
   public final RegisterScreen owner;

   static {
      MultiME.classLoaded("ge");
   }

   public PopupAction(RegisterScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The menu's y is height minus 18, 38 and 4, so a screen 320 high places it at 260; its
      // close action is a CloseRegisterMenuAction bound to this action.
      RegisterScreen.setPopup(
         this.owner, new Menu(0, this.owner.height - 18 - 38 - 4, 100, new CloseRegisterMenuAction(this))
      );
      RegisterScreen.getPopup(this.owner).addItem(RegisterScreen.getSubmitCommand(this.owner));
      RegisterScreen.getPopup(this.owner).addItem(RegisterScreen.getBackCommand(this.owner));
      // The separator list is set only after both items are added and holds index 1.
      RegisterScreen.getPopup(this.owner).separators = new int[]{1};
      MainCanvas.setScreen(RegisterScreen.getPopup(this.owner), false);
   }

   /**
    * Static accessor returning the screen this action belongs to.
    */
   public static RegisterScreen getOwner(PopupAction action) {
      return action.owner;
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ge");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
