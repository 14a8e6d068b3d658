package unnamed;

import multime.MultiME;

public final class UploadPromptAction extends Action
{
    static {
        MultiME.classLoaded("lj");
    }
    
    public UploadPromptAction(final CameraScreen cameraScreen) {
    }
    
    public final void execute() {
        final String[] array = { TextResources.getInstance().ok, TextResources.getInstance().no };
        final Action[] array2 = new Action[2];
        array2[1] = new ResetAction(this);
        array2[0] = new ResetAndLoadAction(this);
        MainCanvas.showDialog(TextResources.getInstance().confirmSendPhotoTo, array, array2, 1);
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("lj");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
