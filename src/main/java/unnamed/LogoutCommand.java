package unnamed;

import multime.MultiME;

public final class LogoutCommand extends Action {

   static {
      MultiME.classLoaded("jt");
   }

   public LogoutCommand(ShowNoticeDialog owner) {
   }

   public final void execute() {
      LoginStorage.saveSelectedIndex(MainCanvas.themeIndex);
      MainCanvas.closeDialog();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jt");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
