/*
 * Asks the user to confirm sending the captured photo to the current recipient, showing its size
 * in kilobytes, then stops and closes the camera player. Choosing yes runs a SendPhotoAction built
 * from this action, and choosing no runs the shared dismiss action.
 */
package unnamed;

import javax.microedition.media.MediaException;

import multime.MultiME;

public final class ConfirmSendPhotoAction extends Action
{
    public final CameraScreen owner;
    
    static {
        MultiME.classLoaded("lc");
    }
    
    public ConfirmSendPhotoAction(final CameraScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        final String[] options = { TextResources.getInstance().yes, TextResources.getInstance().no };
        final Action[] actions = new Action[2];
        actions[0] = new SendPhotoAction(this);
        actions[1] = MainCanvas.dismissAction;
        // Integer division rounds down, so a 1500-byte image shows as 1Kb and one under 1024 bytes
        // shows as 0Kb.
        final int sizeKb = MainCanvas.imageBytes.length / 1024;
        // A leading pound sign is a marker and is not shown
        if (!MainCanvas.actionHub.currentName.startsWith("£")) {
            MainCanvas.showDialog(TextResources.getInstance().confirmSendPhotoTo + " " + MainCanvas.actionHub.currentName + " (" + sizeKb + "Kb)" + "?", options, actions, 1);
        }
        else {
            MainCanvas.showDialog(TextResources.getInstance().confirmSendPhotoTo + " " + MainCanvas.actionHub.currentName.substring(1) + " (" + sizeKb + "Kb)" + "?", options, actions, 1);
        }
        if (CameraScreen.getPlayer() != null) {
            try {
                CameraScreen.getPlayer().stop();
                CameraScreen.getPlayer().deallocate();
            }
            catch (MediaException ex) {}
            // Closing happens even when stopping or deallocating failed, and the shared player and
            // video control are then cleared.
            CameraScreen.getPlayer().close();
            CameraScreen.setPlayer(null);
            CameraScreen.setVideoControl(null);
            System.gc();
        }
    }
    
    public static CameraScreen getOwner(final ConfirmSendPhotoAction action) {
        return action.owner;
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("lc");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
