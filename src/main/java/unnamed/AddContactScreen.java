package unnamed;

public final class AddContactScreen extends Action
{

    public AddContactScreen(ActionHub hub)
    {
    }

    public final void execute()
    {
        String labels[] = {
            Texts.get().acceptLabel, Texts.get().cancelLabel
        };
        Action actions[] = {
            new AddContactAction(this), UiManager.defaultCallback
        };
        UiManager.showMenu(Texts.get().addLabel, labels, actions, 3);
    }
    
    static { multime.MultiME.classLoaded("fk"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fk");
}

public static void staticSuperCleaningRoutine() {  }

}
