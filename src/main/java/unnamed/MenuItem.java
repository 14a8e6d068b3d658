/*
 * Pairs a label with the Action to run for it; RegisterScreen builds its soft-key and popup
 * entries from these.
 */
package unnamed;

import multime.MultiME;

public final class MenuItem {
   public String text = "";
   public Action command = null;

   static {
      MultiME.classLoaded("ju");
   }

   public MenuItem(String text, Action command) {
      this.text = text;
      this.command = command;
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ju");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
