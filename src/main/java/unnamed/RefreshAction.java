package unnamed;

import multime.MultiME;

public final class RefreshAction extends Action {

	static {
		MultiME.classLoaded("ey");
	}

	public RefreshAction(RefreshHandler handler) {
		
	}
	
	public final void execute() {
		GameData.refresh();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ey");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
