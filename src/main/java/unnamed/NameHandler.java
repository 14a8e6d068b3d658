package unnamed;

import com.zendator.newola.main.OlaMIDlet;

// confirmed exit
public final class NameHandler extends Action {

	public final ShowQuitDialog owner;

	public NameHandler(ShowQuitDialog owner) {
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
