package unnamed;

public final class ResetAndLoadAction extends Action {

	public ResetAndLoadAction(OptionsScreen$4 owner) {
	}
	
	public final void execute() {
		UiManager.reset();
		UiManager.load();
	}
}
