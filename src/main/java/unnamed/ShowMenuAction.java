/*
 * Action that builds a new popup menu of the camera screen's send, save and upload items on each
 * run and shows it over the current screen.
 */
package unnamed;

import multime.MultiME;

public final class ShowMenuAction extends Action
{
    public final CameraScreen owner;
    
    static {
        MultiME.classLoaded("ln");
    }
    
    public ShowMenuAction(final CameraScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        // The menu's top sits 18 + 57 + 4 pixels above the screen bottom; for example, a height of
        // 208 gives y 129, with a width of 120.
        CameraScreen.setMenu(this.owner, new Menu(0, this.owner.height - 18 - 57 - 4, 120, new OpenScreenAction(this)));
        CameraScreen.getMenu(this.owner).addItem(CameraScreen.getSendCommand(this.owner));
        CameraScreen.getMenu(this.owner).addItem(CameraScreen.getSaveCommand(this.owner));
        CameraScreen.getMenu(this.owner).addItem(CameraScreen.getUploadCommand(this.owner));
        MainCanvas.setScreen(CameraScreen.getMenu(this.owner), false);
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ln");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
