package unnamed;

import multime.MultiME;

public final class ConnectAction extends Action
{
    public final ItemMenuBuilder owner;

    static
    {
        MultiME.classLoaded("fw");
    }
    
    public ConnectAction(ItemMenuBuilder var_owner)
    {
        owner = var_owner;
    }
    
    public final void execute()
    {
    	if(ItemMenuBuilder.getOwner(owner).imageCacheMode)
    	{
            MainCanvas.showScreen(MainCanvas.imageCache, false);
            return;
    	}
        
        if(!ActionHub.menuOpen)
        {
            MainCanvas.showScreen(MainCanvas.listScreen, false);
            return;
        } else
        if(ActionHub.menuOpen)
            ActionHub.menuOpen = false;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fw");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
