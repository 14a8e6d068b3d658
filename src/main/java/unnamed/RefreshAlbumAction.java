/*
 * After showing a wait message, asks the server for a fresh image list for the album group that is
 * currently selected.
 */
package unnamed;

public final class RefreshAlbumAction extends Action
{

    public RefreshAlbumAction(ActionHub hub)
    {
        owner = hub;
    }

    public final void execute()
    {
        MainCanvas.showQuickMessage(TextResources.getInstance().takePhoto);
        // The selected group's key maps to list type 1 for received, 2 for sent and 3 for saved
        // photos, and the second argument is always 0. Any other group sends no request.
        if(owner.imageStorageList.getSelectedGroup().key.equals(TextResources.getInstance().receivedPhotos))
        	ServerConnector.setImageList(1,0);
		else if(owner.imageStorageList.getSelectedGroup().key.equals(TextResources.getInstance().sentPhotos))
			ServerConnector.setImageList(2,0);
		else if(owner.imageStorageList.getSelectedGroup().key.equals(TextResources.getInstance().savedPhotos))
			ServerConnector.setImageList(3,0);
    }

    public final ActionHub owner;

    static { multime.MultiME.classLoaded("fb"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fb");
}

public static void staticSuperCleaningRoutine() {  }

}
