package unnamed;

// sends the typed text to every buddy of the selected group
public final class SendToGroupAction extends Action {

	public final ShowSendToGroupDialog owner;

	public SendToGroupAction(ShowSendToGroupDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		BuddyGroup group = MainCanvas.actionHub.buddyList.getSelectedGroup();
		if (MainCanvas.fieldOne.text.length() == 0 || group == null || group.buddies.length == 0) {
			MainCanvas.showMessage(TextResources.getInstance().enterMessage, 5);
			return;
		}
		String[] names = new String[group.buddies.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = group.buddies[i].name;
		}
		ServerConnector.sendText(names, MainCanvas.fieldOne.text);
		MainCanvas.closeDialog();
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
