package unnamed;

import multime.MultiME;

public final class ClearAction2 extends Action {
	public ClearAction2(ActionHub hub) {
	}

	public final void execute() {
		Controller.session.friendList.refresh();
	}

	static
	{
		MultiME.classLoaded("mn");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mn");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
