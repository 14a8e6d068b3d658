package unnamed;

// deletes the selected photo of the album
public final class ConfirmHandler extends Action {

	public final ConfirmDialogAction owner;

	public ConfirmHandler(ConfirmDialogAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		MainCanvas.closeDialog();
		ImageInfo info = MainCanvas.actionHub.imageStorageList.getSelectedItem();
		if (info != null) {
			ServerConnector.deleteImageList(info.host, info.name);
			MainCanvas.actionHub.imageStorageList.removeSelected();
		}
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
