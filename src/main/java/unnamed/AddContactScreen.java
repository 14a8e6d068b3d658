package unnamed;

public final class AddContactScreen extends Action
{

    public AddContactScreen(ActionHub hub)
    {
    }

    public final void execute()
    {
        String labels[] = {
            TextResources.getInstance().ok, TextResources.getInstance().cancel
        };
        Action actions[] = {
            new AddContactAction(this), MainCanvas.refreshAction
        };
        MainCanvas.showDialog(TextResources.getInstance().add, labels, actions, 3);
    }
    
    static { multime.MultiME.classLoaded("fk"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fk");
}

public static void staticSuperCleaningRoutine() {  }

}
