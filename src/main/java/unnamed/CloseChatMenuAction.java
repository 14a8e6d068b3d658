/*
 * Closes the chat menu by choosing the next screen from shared state: the camera screen when the
 * owner's image is shown, otherwise the action hub, unless the hub is busy, in which case only the
 * busy flag is cleared.
 */
package unnamed;

import multime.MultiME;

public final class CloseChatMenuAction extends Action
{
    public final ItemMenuBuilder owner;

    static
    {
        MultiME.classLoaded("fw");
    }
    
    public CloseChatMenuAction(ItemMenuBuilder owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
    	if(ItemMenuBuilder.getOwner(owner).imageShown)
    	{
            MainCanvas.setScreen(MainCanvas.cameraScreen, false);
            return;
    	}
        
        if(!ActionHub.busy)
        {
            MainCanvas.setScreen(MainCanvas.actionHub, false);
            return;
        } else
        if(ActionHub.busy)
            ActionHub.busy = false;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fw");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
