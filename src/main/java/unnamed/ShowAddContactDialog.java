/*
 * Opens the add-contact dialog with OK and Cancel buttons.
 */
package unnamed;

public final class ShowAddContactDialog extends Action
{

    public ShowAddContactDialog(ActionHub hub)
    {
    }

    public final void execute()
    {
        String labels[] = {
            TextResources.getInstance().ok, TextResources.getInstance().cancel
        };
        // Actions pair with labels by index. OK runs a new AddContactAction built with this
        // action, and Cancel runs the shared dismiss action.
        Action actions[] = {
            new AddContactAction(this), MainCanvas.dismissAction
        };
        MainCanvas.showDialog(TextResources.getInstance().add, labels, actions, 3);
    }
    
    static { multime.MultiME.classLoaded("fk"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fk");
}

public static void staticSuperCleaningRoutine() {  }

}
