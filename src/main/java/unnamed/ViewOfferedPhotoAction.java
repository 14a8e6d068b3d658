/*
 * Shows a wait message, then asks the server connector to download the image that the given page
 * controller points to.
 */
package unnamed;

import multime.MultiME;

public final class ViewOfferedPhotoAction extends Action {
	public final PageController owner;

	static {
		MultiME.classLoaded("mx");
	}

	public final void execute() {
		MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
		// The image id and owner are read from the controller when the action runs, not when it is
		// built.
		ServerConnector.downloadImage(PageController.getImageId(owner),
				PageController.getImageOwner(owner));
	}
	public ViewOfferedPhotoAction(PageController pageController) {
		this.owner = pageController;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mx");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
