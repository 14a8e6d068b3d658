package unnamed;

public final class ResetAction extends Action {

	public ResetAction(OptionsScreen$4 owner) {
	}

	public final void execute() {
		UiManager.reset();
	}
}
