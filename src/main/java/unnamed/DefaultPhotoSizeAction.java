/*
 * Starts photo capture with default settings. It clears the hub's encoding parameters, shows a
 * wait message, opens the camera and switches to the camera screen.
 */
package unnamed;

public final class DefaultPhotoSizeAction extends Action
{

    public DefaultPhotoSizeAction(ActionHub hub)
    {
        owner = hub;
    }

    public final void execute()
    {
        owner.encodingParams = null;
        MainCanvas.showQuickMessage(TextResources.getInstance().takePhoto);
        MainCanvas.openCamera();
        MainCanvas.setScreen(MainCanvas.cameraScreen, false);
        // Input on the hub is suppressed only after the camera screen is set.
        owner.suppressInput = true;
    }

    public final ActionHub owner;
    
    static { multime.MultiME.classLoaded("ev"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("ev");
}

public static void staticSuperCleaningRoutine() {  }

}
