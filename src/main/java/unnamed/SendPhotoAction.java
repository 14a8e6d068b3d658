/*
 * Sends the current photo to the current name after showing a please-wait message, choosing one of
 * three server calls.
 */
package unnamed;

import multime.MultiME;

public final class SendPhotoAction extends Action
{
    static
    {
        MultiME.classLoaded("le");
    }
    
    public final ConfirmSendPhotoAction owner;
    
    public SendPhotoAction(ConfirmSendPhotoAction owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
        // In sending mode the stored photo is forwarded rather than the raw image bytes uploaded.
        if (ConfirmSendPhotoAction.getOwner(owner).sending)
        {
            ServerConnector.forwardImage((new String[] {
                MainCanvas.actionHub.currentName
            }), MainCanvas.actionHub.currentPhoto);
            return;
        }
        // A leading pound sign is stripped and sets the upload flag to 1; for example "£team"
        // uploads to "team" with 1, while "team" uses 0.
        if (MainCanvas.actionHub.currentName.startsWith("\u00a3"))
        {
            ServerConnector.uploadImage(new String[] {
                MainCanvas.actionHub.currentName.substring(1, MainCanvas.actionHub.currentName.length())
            }, MainCanvas.imageBytes, 1);
            return;
        }
        ServerConnector.uploadImage((new String[] {
            MainCanvas.actionHub.currentName
        }), MainCanvas.imageBytes, 0);
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("le");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
