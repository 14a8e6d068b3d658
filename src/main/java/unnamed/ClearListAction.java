package unnamed;

// left key of the chatting tab: opens the selected chat
public final class ClearListAction extends Action {

	public final ActionHub owner;

	public ClearListAction(ActionHub owner) {
		this.owner = owner;
	}

	public final void execute() {
		MainCanvas.actionHub.chatListView.selectCurrent();
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
