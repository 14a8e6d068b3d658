package unnamed;

public final class AddNickScreen extends Action
{

    public AddNickScreen(ActionHub hub)
    {
        owner = hub;
    }

    public final void execute()
    {
        String labels[] = {
            Texts.get().acceptLabel, Texts.get().cancelLabel
        };
        Action actions[] = {
            new AddNickAction(this), UiManager.defaultCallback
        };
        UiManager.showMenu(Texts.get().addLabel, labels, actions, 3);
        UiManager.primaryInput.setText(owner.currentName);
        UiManager.primaryInput.refresh();
    }

    public final ActionHub owner;

    static { multime.MultiME.classLoaded("fh"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fh");
}

public static void staticSuperCleaningRoutine() {  }

}
