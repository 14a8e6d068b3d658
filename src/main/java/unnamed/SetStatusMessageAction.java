package unnamed;

// sends the new status message
public final class SetStatusMessageAction extends Action {

	public final ShowStatusMessageDialog owner;

	public SetStatusMessageAction(ShowStatusMessageDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		ServerConnector.updateStatus(MainCanvas.fieldOne.text);
		MainCanvas.closeDialog();
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
