/*
 * Action whose execute step dismisses the dialog currently shown through MainCanvas.closeDialog;
 * it keeps no state of its own.
 */
package unnamed;

import multime.MultiME;

public final class CancelWapViewAction extends Action {
 
    static {
        MultiME.classLoaded("jb");
    }
 
    public CancelWapViewAction(ShowOfferWapViewDialog owner) {  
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
