package unnamed;

// sends the new status message
public final class StatsHandler extends Action {

	public final ShowStatsDialog owner;

	public StatsHandler(ShowStatsDialog owner) {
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
