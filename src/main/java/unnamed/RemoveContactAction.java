package unnamed;

import multime.MultiME;

public final class RemoveContactAction extends Action {
    
    static {
        MultiME.classLoaded("iu");
    }
    
    public RemoveContactAction(ShowStatusDialog accept) {
    }
    
    public final void execute() {
        if (GameData.textInput.text == null || TextRenderer.normalize(GameData.textInput.text).length() <= 0) {
            int imagePointer = 5;
            GameData.showMessage(TextResources.getInstance().emptyGroupText, imagePointer);
            return;
        }
        
        if (GameData.listScreen.buddyList.contains(TextRenderer.normalize(GameData.textInput.text))) {
            GameData.showAlert(TextResources.getInstance().groupExistsText);
            return;
        }
        
        MessageClient.renameGroup(GameData.listScreen.buddyList.getSelectedName(), GameData.textInput.text);
        GameData.listScreen.buddyList.rename(GameData.listScreen.buddyList.getSelectedName(), GameData.textInput.text);
        GameData.closeDialog();
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iu");
		
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
