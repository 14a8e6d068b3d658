/*
 * Builds the options popup for the contact list. A new Menu is stored in the hub and filled with
 * eight buttons that the hub supplies. It is given separators and then shown as the current
 * screen.
 */
package unnamed;

public final class BuddyOptionsMenuAction extends Action
{

    public BuddyOptionsMenuAction(ActionHub hub)
    {
        owner = hub;
    }

    public final void execute()
    {
        // The menu is 120 wide and anchored to the bottom right: x = width - 120 - 1 and y =
        // height - 18 - 152 - 4. On a 240x320 screen it sits at (119, 146). Its hide action is
        // built with this action.
        ActionHub.setItemMenu(owner, new Menu((owner.width - 120) - 1, (owner.height - 18) - 152 - 4, 120, new HideMenuAction(this)));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getAddContactButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getAddGroupButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getMoveRenameButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getThemeButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getProfileButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getChangePasswordButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getCollapseGroupsButton(owner));
        ActionHub.getItemMenu(owner).addItem(ActionHub.getDeleteButton(owner));
        
        ActionHub.getItemMenu(owner).separators = new int[] {
        		4, 7
        };
        
        // The menu is shown last, after all its items and separators are set.
        MainCanvas.setScreen(ActionHub.getItemMenu(owner), false);
    }

    public final ActionHub owner;

    static { multime.MultiME.classLoaded("ff"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("ff");
}

public static void staticSuperCleaningRoutine() {  }

}
