package unnamed;

public final class BuddyOptionsMenuAction extends Action
{

    public BuddyOptionsMenuAction(ActionHub hub)
    {
        owner = hub;
    }

    public final void execute()
    {
        ActionHub.setItemMenu(owner, new Menu((owner.width - 120) - 1, (owner.height - 18) - 152 - 4, 120, new HideMenuAction(this)));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getAddContactButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getSettingsButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getStatusButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getNoticeButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getDisplayButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getResetDialogButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getClearSelectionButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getSelectButton(owner));
        
        ActionHub.getItemMenu(owner).separators = new int[] {
        		4, 7
        };
        
        MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
    }

    public final ActionHub owner;

    static { multime.MultiME.classLoaded("ff"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("ff");
}

public static void staticSuperCleaningRoutine() {  }

}
