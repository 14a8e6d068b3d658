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
            GameData.showAlert(TextResources.getInstance().alreadySending);
            return;
        }
        GameData.showWaiting(TextResources.getInstance().pleaseWait);
        ServerConnector.saveImage(GameData.snapshotData);
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("lh");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
