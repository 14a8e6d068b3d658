/*
 * Opens the photo album dialog with Close and Update buttons.
 */
package unnamed;

public final class ShowAlbumDialog extends Action
{

    public ShowAlbumDialog(ActionHub hub)
    {
    }

    public final void execute()
    {
        String labels[] = {
            TextResources.getInstance().close, TextResources.getInstance().update
        };
        // Actions follow label order: Close runs CloseAlbumDialogAction and Update runs
        // RefreshAction, both built with this action. Here the final showDialog argument is 1, not
        // 3 as in the add dialogs.
        Action actions[] = {
            new CloseAlbumDialogAction(this), new RefreshAction(this)
        };
        MainCanvas.showDialog(TextResources.getInstance().photoAlbum, labels, actions, 1);
    }
    
    static { multime.MultiME.classLoaded("ex"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("ex");
}

public static void staticSuperCleaningRoutine() {  }

}
