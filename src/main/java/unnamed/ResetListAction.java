package unnamed;

public final class ResetListAction extends Action
{

    public ResetListAction(ActionHub hub)
    {
    }

    public final void execute()
    {
    	System.gc();
		UiManager.listScreen.tabs.selectTab(Texts.get().tabBuddies);
		UiManager.listScreen.tabs.removeTab(Texts.get().tabImages);
		UiManager.listScreen.showYahooList(UiManager.listScreen.imageStorageList.getGroups());
		System.gc();
    }
    
    static { multime.MultiME.classLoaded("do"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("do");
}

public static void staticSuperCleaningRoutine() {  }

}
