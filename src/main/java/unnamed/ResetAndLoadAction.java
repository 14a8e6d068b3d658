package unnamed;

public final class ResetAndLoadAction extends Action {

	public ResetAndLoadAction(UploadPromptAction owner) {
	}
	
	public final void execute() {
		MainCanvas.closeDialog();
		ServerConnector.saveImage(MainCanvas.imageBytes);
	}
}
