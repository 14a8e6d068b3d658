package unnamed;

import multime.MultiME;

public final class DialogManager {
   private static DialogManager instance = null;
   private static SmsSender dialog = null;

   static {
      MultiME.classLoaded("jz");
   }

   private static DialogManager getInstance() {
      if (instance == null) {
         instance = new DialogManager();
      }

      return instance;
   }

   public static void show(String title, String message, Action okAction, Action cancelAction) {
      getInstance();
      showDialog(title, message, okAction, cancelAction);
   }

   private static void showDialog(String title, String message, Action okAction, Action cancelAction) {
      dialog = new SmsSender(title, message, okAction, cancelAction);
      dialog.start2();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jz");
   }

   public static void staticSuperCleaningRoutine() {
      instance = null;
      dialog = null;
   }
}
