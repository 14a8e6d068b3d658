package unnamed;

// asks for the phone number the photo goes to by SMS
public final class ConfirmAction extends Action {

	public final ShowSmsWarningDialog owner;

	public ConfirmAction(ShowSmsWarningDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		MainCanvas.closeDialog();
		MainCanvas.showPhoneNumberEntry();
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
