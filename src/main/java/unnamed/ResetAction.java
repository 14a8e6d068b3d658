package unnamed;

public final class ResetAction extends Action {

	public ResetAction(UploadPromptAction owner) {
	}

	public final void execute() {
		MainCanvas.closeDialog();
	}
}
