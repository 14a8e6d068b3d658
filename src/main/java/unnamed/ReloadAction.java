package unnamed;

import multime.MultiME;

public final class ReloadAction extends Action {
 
    static {
        MultiME.classLoaded("jb");
    }
 
    public ReloadAction(ShowOfferWapViewDialog owner) {  
    }
    
    public final void execute() {
        MainCanvas.closeDialog();
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jb");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
