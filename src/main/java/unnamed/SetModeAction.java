package unnamed;

public final class SetModeAction extends Action
{

    public SetModeAction(ActionHub hub)
    {
        owner = hub;
    }

    public final void execute()
    {
        UiManager.setTitle(Texts.get().clearTitle);
        if(owner.imageStorageList.getSelectedInfo().title.equals(Texts.get().modeOneLabel))
        	MessageClient.setImageList(1,0);
		else if(owner.imageStorageList.getSelectedInfo().title.equals(Texts.get().modeTwoLabel))
			MessageClient.setImageList(2,0);
		else if(owner.imageStorageList.getSelectedInfo().title.equals(Texts.get().modeThreeLabel))
			MessageClient.setImageList(3,0);
    }

    public final ActionHub owner;

    static { multime.MultiME.classLoaded("fb"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fb");
}

public static void staticSuperCleaningRoutine() {  }

}
