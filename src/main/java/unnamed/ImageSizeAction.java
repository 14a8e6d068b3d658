/*
 * Starts a small photo capture: stores 120x160 JPEG parameters on the hub, shows a prompt, opens
 * the camera screen and sets the hub's suppressInput flag.
 */
package unnamed;

public final class ImageSizeAction extends Action
{

    public ImageSizeAction(ActionHub hub)
    {
        owner = hub;
    }

    public final void execute()
    {
        // Stored before the camera opens, so the fixed size is in place when the capture reads it.
        owner.encodingParams = "encoding=jpeg&width=120&height=160";
        MainCanvas.showQuickMessage(TextResources.getInstance().takePhoto);
        MainCanvas.openCamera();
        MainCanvas.setScreen(MainCanvas.cameraScreen, false);
        owner.suppressInput = true;
    }

    public final ActionHub owner;
    
    static { multime.MultiME.classLoaded("et"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("et");
}

public static void staticSuperCleaningRoutine() {  }

}
