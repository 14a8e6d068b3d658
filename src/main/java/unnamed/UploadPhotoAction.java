/*
 * Closes the dialog, then sends the canvas's stored image bytes to the server.
 */
package unnamed;

public final class UploadPhotoAction extends Action {

	public UploadPhotoAction(UploadPromptAction owner) {
	}
	
	public final void execute() {
		MainCanvas.closeDialog();
		ServerConnector.saveImage(MainCanvas.imageBytes);
	}
}
