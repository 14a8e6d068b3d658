/*
 * Closes the photo album. It selects the main tab, removes the album tab, removes the album list's
 * components from the hub and clears the list reference, requesting garbage collection before and
 * after.
 */
package unnamed;

public final class CloseAlbumAction extends Action
{

    public CloseAlbumAction(ActionHub hub)
    {
    }

    public final void execute()
    {
    	System.gc();
		MainCanvas.actionHub.tabs.selectTab(TextResources.getInstance().appTitlePrefix);
		MainCanvas.actionHub.tabs.removeTab(TextResources.getInstance().photoAlbumTitle);
		// The list's name is read here before the field is nulled on the next line.
		MainCanvas.actionHub.removeComponentsNamed(MainCanvas.actionHub.imageStorageList.getListName());
		MainCanvas.actionHub.imageStorageList = null;
		System.gc();
    }
    
    static { multime.MultiME.classLoaded("do"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("do");
}

public static void staticSuperCleaningRoutine() {  }

}
