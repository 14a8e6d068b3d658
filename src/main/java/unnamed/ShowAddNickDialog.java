/*
 * Opens an add dialog where OK runs AddNickAction and Cancel runs the shared dismiss action. It
 * then pre-fills the first field with the hub's current name.
 */
package unnamed;

public final class ShowAddNickDialog extends Action
{

    public ShowAddNickDialog(ActionHub hub)
    {
        owner = hub;
    }

    public final void execute()
    {
        String labels[] = {
            TextResources.getInstance().ok, TextResources.getInstance().cancel
        };
        Action actions[] = {
            new AddNickAction(this), MainCanvas.dismissAction
        };
        MainCanvas.showDialog(TextResources.getInstance().add, labels, actions, 3);
        // The field is filled after the dialog is shown, and the caret is then updated to follow
        // the new text.
        MainCanvas.fieldOne.setText(owner.currentName);
        MainCanvas.fieldOne.updateCaret();
    }

    public final ActionHub owner;

    static { multime.MultiME.classLoaded("fh"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fh");
}

public static void staticSuperCleaningRoutine() {  }

}
