package unnamed;

public final class ShowFileMenuAction extends Action
{

    public ShowFileMenuAction(ActionHub hub)
    {
    }

    public final void execute()
    {
        String labels[] = {
            Texts.get().fileLabel, Texts.get().refreshLabel
        };
        Action actions[] = {
            new RefreshAllAction(this), new FileRefreshAction(this)
        };
        UiManager.showMenu(Texts.get().fileTitle, labels, actions, 1);
    }
    
    static { multime.MultiME.classLoaded("ex"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("ex");
}

public static void staticSuperCleaningRoutine() {  }

}
