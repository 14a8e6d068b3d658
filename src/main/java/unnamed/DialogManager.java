/*
 * Sends a message by creating a new SmsSender with the text, address and the two result actions,
 * then calling start on it. Only the most recent sender is kept in a static field, and
 * staticSuperCleaningRoutine drops it together with the lazily created instance.
 */
package unnamed;

import multime.MultiME;

public final class DialogManager {
   private static DialogManager instance = null;
   private static SmsSender sender = null;

   static {
      MultiME.classLoaded("jz");
   }

   private static DialogManager getInstance() {
      if (instance == null) {
         instance = new DialogManager();
      }

      return instance;
   }

   public static void send(String text, String address, Action onSuccess, Action onFailure) {
      getInstance();
      sendSms(text, address, onSuccess, onFailure);
   }

   private static void sendSms(String text, String address, Action onSuccess, Action onFailure) {
      // Each call replaces the stored reference; the earlier sender is not touched here.
      sender = new SmsSender(text, address, onSuccess, onFailure);
      sender.start();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jz");
   }

   public static void staticSuperCleaningRoutine() {
      instance = null;
      sender = null;
   }
}
