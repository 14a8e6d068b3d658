package unnamed;

import multime.MultiME;

public final class RefreshAllAction extends Action {

	static {
		MultiME.classLoaded("ez");
	}

	public RefreshAllAction(RefreshHandler handler) {
		
	}
	
	public final void execute() {
		GameData.refresh();
		GameData.redraw();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ez");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
