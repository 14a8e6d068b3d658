package unnamed;

import com.zendator.newola.main.OlaMIDlet;

// confirmed exit
public final class ConfirmQuitAction extends Action {

	public final ShowQuitDialog owner;

	public ConfirmQuitAction(ShowQuitDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		OlaMIDlet.instance.notifyDestroyed();
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
	}
}
