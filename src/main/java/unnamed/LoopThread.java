package unnamed;

import multime.MultiME;

public final class LoopThread extends Thread {
    
    private final GameCanvas2 owner;
    
    static {
        MultiME.classLoaded("cy");
    }
    
    public LoopThread(GameCanvas2 owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
        	GameCanvas2.runLoop(owner, owner.self, owner.loopFlag);
        } catch (Exception ignore) {
        }
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cy");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
