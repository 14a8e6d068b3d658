/*
 * Action that asks for confirmation before sending the photo, showing an OK/No dialog; the camera
 * screen passed to the constructor is not kept.
 */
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
        final String[] labels = { TextResources.getInstance().ok, TextResources.getInstance().no };
        final Action[] actions = new Action[2];
        // The button index maps to the action index: OK runs UploadPhotoAction and No runs
        // CancelUploadAction.
        actions[1] = new CancelUploadAction(this);
        actions[0] = new UploadPhotoAction(this);
        MainCanvas.showDialog(TextResources.getInstance().confirmSendPhotoTo, labels, actions, 1);
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("lj");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
