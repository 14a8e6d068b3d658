package unnamed;

import multime.MultiME;

public final class ReturnAction extends Action {
    
    static {
        MultiME.classLoaded("ip");
    }
    
    public ReturnAction(ShowSelectDialog accept) {

    }
    
    public final void execute() {
        GameData.showStatus(TextResources.getInstance().removingText);
        MessageClient.removeBuddy( GameData.listScreen.buddyList.getSelectedName());
        GameData.listScreen.buddyList.remove( GameData.listScreen.buddyList.getSelectedName() ); 
        GameData.refresh();
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ip");
		
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
