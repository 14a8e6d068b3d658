/*
 * Shows a wait message, downloads the photo selected in the hub's image list and records its name
 * as the hub's current photo.
 */
package unnamed;

import multime.MultiME;

public final class ViewAlbumPhotoAction extends Action {
	public final ActionHub owner;

	public ViewAlbumPhotoAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
		// Name and host both come from the selected item. currentPhoto is set after the download
		// request is issued.
		ServerConnector.downloadImage(owner.imageStorageList.getSelectedItem().name, owner.imageStorageList.getSelectedItem().host);
		owner.currentPhoto = owner.imageStorageList.getSelectedItem().name;
	}

	static
	{
		MultiME.classLoaded("ds");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ds");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
