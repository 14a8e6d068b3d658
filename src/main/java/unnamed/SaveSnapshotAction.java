/*
 * Action that saves the last snapshot bytes through ServerConnector.saveImage. While the camera
 * screen is sending, it only shows a wait message and returns.
 */
package unnamed;

import multime.MultiME;

public final class SaveSnapshotAction extends Action
{
    public final CameraScreen owner;
    
    static {
        MultiME.classLoaded("lh");
    }
    
    public SaveSnapshotAction(final CameraScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        if (this.owner.sending) {
            MainCanvas.showMessage(TextResources.getInstance().pleaseWait);
            return;
        }
        // The quick message covers the save, and imageBytes was set by CameraScreen.takeSnapshot.
        MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
        ServerConnector.saveImage(MainCanvas.imageBytes);
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("lh");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
