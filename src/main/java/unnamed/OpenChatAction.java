package unnamed;

// left key of the chatting tab: opens the selected chat
public final class OpenChatAction extends Action {

	public final ActionHub owner;

	public OpenChatAction(ActionHub owner) {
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
