package unnamed;

public final class CancelUploadAction extends Action {

	public CancelUploadAction(UploadPromptAction owner) {
	}

	public final void execute() {
		MainCanvas.closeDialog();
	}
}
