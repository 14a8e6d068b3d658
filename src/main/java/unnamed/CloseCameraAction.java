/*
 * Action that closes its owning CameraScreen's camera; the screen installs it as its right soft
 * key.
 */
package unnamed;

import multime.MultiME;

public final class CloseCameraAction extends Action
{
    public final CameraScreen owner;
    
    static {
        MultiME.classLoaded("la");
    }
    
    public CloseCameraAction(final CameraScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.closeCamera();
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("la");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
