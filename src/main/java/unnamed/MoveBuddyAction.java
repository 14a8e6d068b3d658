package unnamed;

// moves the selected buddy into the group chosen in the picker
public final class MoveBuddyAction extends Action {

	public final ShowMoveRenameDialog owner;

	public MoveBuddyAction(ShowMoveRenameDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		String nick = MainCanvas.actionHub.buddyList.getSelectedLabel();
		ServerConnector.moveBuddy(nick, MainCanvas.picker.getSelected());
		MainCanvas.actionHub.buddyList.moveBuddyToGroup(nick, MainCanvas.picker.getSelected());
		MainCanvas.closeDialog();
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
