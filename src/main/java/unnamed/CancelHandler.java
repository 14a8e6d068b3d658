package unnamed;

// keeps the photo in the album
public final class CancelHandler extends Action {

	public final ShowWapViewDialog owner;

	public CancelHandler(ShowWapViewDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		MainCanvas.closeDialog();
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
