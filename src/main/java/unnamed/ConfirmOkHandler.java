package unnamed;

import com.zendator.newola.main.OlaMIDlet;

// views the selected photo in the phone's browser
public final class ConfirmOkHandler extends Action {

	public final ShowPromptDialog owner;

	public ConfirmOkHandler(ShowPromptDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		MainCanvas.closeDialog();
		ImageInfo info = MainCanvas.actionHub.imageStorageList.getSelectedItem();
		try {
			if (info != null && OlaMIDlet.instance.platformRequest(info.url)) {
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
