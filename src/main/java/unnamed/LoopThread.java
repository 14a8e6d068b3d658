/*
 * Thread that runs PopupMenuCanvas.runLoop for its owner, passing the owner's self and loopFlag as
 * they are when run starts; any exception from the loop ends the thread silently.
 */
package unnamed;

import multime.MultiME;

public final class LoopThread extends Thread {
    
    private final PopupMenuCanvas owner;
    
    static {
        MultiME.classLoaded("cy");
    }
    
    public LoopThread(PopupMenuCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
        	PopupMenuCanvas.runLoop(owner, owner.self, owner.loopFlag);
        } catch (Exception ignore) {
        }
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cy");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
