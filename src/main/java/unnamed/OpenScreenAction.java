/*
 * Executing makes MainCanvas.cameraScreen current, passing false to setScreen.
 */
package unnamed;

public final class OpenScreenAction extends Action {

	public OpenScreenAction(ShowMenuAction owner) {
	}

	public final void execute() {
		MainCanvas.setScreen(MainCanvas.cameraScreen, false);
	}
}
