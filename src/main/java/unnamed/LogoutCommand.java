package unnamed;

import multime.MultiME;

public final class LogoutCommand extends Action {

   static {
      MultiME.classLoaded("jt");
   }

   public LogoutCommand(LogoutMenuAction owner) {
   }

   public final void execute() {
      LoginStorage.remove(GameData.paletteIndex);
      GameData.goBack();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jt");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
