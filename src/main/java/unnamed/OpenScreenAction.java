package unnamed;

public final class OpenScreenAction extends Action {

	public OpenScreenAction(OptionsScreen$5 owner) {
	}

	public final void execute() {
		UiManager.showScreen(UiManager.imageCache, false);
	}
}
