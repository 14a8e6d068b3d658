/*
 * Chat room menu action that switches the canvas back to the action hub screen, passing false as
 * setScreen's second argument.
 */
package unnamed;

import multime.MultiME;

public final class ReturnToScreenCommand extends Action
{
    static
    {
        MultiME.classLoaded("ko");
    }
    
    public ReturnToScreenCommand(ChatRoomMenuBuilder owner)
    {
    }
    
    public final void execute()
    {
        MainCanvas.setScreen(MainCanvas.actionHub, false);
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ko");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
