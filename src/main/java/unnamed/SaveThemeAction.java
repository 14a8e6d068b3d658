/*
 * Stores the current theme index in login storage and then closes the theme dialog.
 */
package unnamed;

import multime.MultiME;

public final class SaveThemeAction extends Action {

   static {
      MultiME.classLoaded("jt");
   }

   public SaveThemeAction(ShowThemeDialog owner) {
   }

   public final void execute() {
      // The index is saved before the dialog closes.
      LoginStorage.saveThemeIndex(MainCanvas.themeIndex);
      MainCanvas.closeDialog();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jt");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
