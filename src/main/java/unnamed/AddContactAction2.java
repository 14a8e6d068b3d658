package unnamed;

import multime.MultiME;

public final class AddContactAction2 extends Action {
    public final ShowOptionsDialog menu;
    
    static {
        MultiME.classLoaded("im");
    }
    
    public AddContactAction2(ShowOptionsDialog menu) {
        this.menu = menu;
    }
    
    public final void execute() {
        
        if (TextRenderer.normalize(GameData.textInput.text) == null || TextRenderer.normalize(GameData.textInput.text).length() <= 0) {
            int imagePointer = 5;
            GameData.showMessage(TextResources.getInstance().emptyContactText, imagePointer);
            return;
        }
        
        SearchQuery query = new SearchQuery();
        
        query.name = new StringBuffer("\u00a3").append(GameData.textInput.text.toLowerCase()).toString();
        query.status = GameData.listScreen.statusTable.lookupStatus(query.name);
        
        if (query.status == 3) {
            query.status = 0;
        }
        
        SearchManager.addEntry(menu.owner, query);
        GameData.closeDialog();
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("im");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
