/*
 * Action run when the user accepts an offered photo. It records the photo in the image storage
 * list if that list exists and closes the dialog. It then stores the photo's id, sender and url on
 * the owning PageController and opens that controller's view menu, centred on screen.
 */
package unnamed;

import multime.MultiME;

public final class OpenPageTask extends Action {

	static {
		MultiME.classLoaded("iz");
	}

	public final void execute() {
		ImageInfo info = new ImageInfo(imageId, sender,
				MainCanvas.formatDate(System.currentTimeMillis()), imageUrl, imageSize / 1024);
		if (MainCanvas.actionHub.imageStorageList != null) {
			MainCanvas.actionHub.imageStorageList.addItem(info, 1);
		}
		MainCanvas.closeDialog();
		MainCanvas.actionHub.currentPhoto = imageId;
		PageController.setImageId(owner, imageId);
		PageController.setImageOwner(owner, sender);
		PageController.setImageUrl(owner, imageUrl);
		PageController.showViewMenuFor(owner, MainCanvas.screenWidth() / 2 - 20 - 40,
				(MainCanvas.screenHeight() - 57) / 2, 68 + 52);
	}
	public final PageController owner;
	private final String imageId;
	private final String sender;
	private final String imageUrl;
	private final int imageSize;
	public OpenPageTask(PageController owner,
			String imageId, String sender, String imageUrl, int imageSize) {
		this.owner = owner;
		this.imageId = imageId;
		this.sender = sender;
		this.imageUrl = imageUrl;
		this.imageSize = imageSize;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iz");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
