package unnamed;

// sends the new status message
public final class StatsHandler extends Action {

	public final ShowStatusMessageDialog owner;

	public StatsHandler(ShowStatusMessageDialog owner) {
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
