package unnamed;

import com.zendator.newola.main.OlaMIDlet;

// confirmed exit
public final class NameHandler extends Action {

	public final ShowNameDialog owner;

	public NameHandler(ShowNameDialog owner) {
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
