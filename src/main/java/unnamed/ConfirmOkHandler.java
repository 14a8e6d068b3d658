package unnamed;

import com.zendator.newola.main.OlaMIDlet;

// views the selected photo in the phone's browser
public final class ConfirmOkHandler extends Action {

	public final ShowWapViewDialog owner;

	public ConfirmOkHandler(ShowWapViewDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		MainCanvas.closeDialog();
		ImageInfo info = MainCanvas.actionHub.imageStorageList == null ? null
				: MainCanvas.actionHub.imageStorageList.getSelectedItem();
		// the photo shown: the album's row viewed last, else the one from an offer (OpenPageTask)
		String url = info != null && info.name.equals(MainCanvas.actionHub.currentPhoto) ? info.url
				: PageController.getImageUrl(MainCanvas.pageController);
		try {
			if (OlaMIDlet.instance.platformRequest(url)) {
				OlaMIDlet.instance.notifyDestroyed();
			}
		} catch (Exception ex) {
			MainCanvas.showMessage(TextResources.getInstance().photoViewUnsupported);
		}
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
