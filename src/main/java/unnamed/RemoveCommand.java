package unnamed;

import multime.MultiME;

public final class RemoveCommand extends Action {

   static {
      MultiME.classLoaded("js");
   }

   public RemoveCommand(ShowDisconnectedAction owner) {
   }

   public final void execute() {
      GameData.showWaiting(TextResources.getStrings().waitingText);
      MessageClient.removeGroup(GameData.listScreen.itemList.selectedItem().text);
      GameData.goBack();
      GameData.listScreen.itemList.removeItem(GameData.listScreen.itemList.selectedItem().text);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("js");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
