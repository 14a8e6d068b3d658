/*
 * Action run from a Yahoo menu: when ActionHub.busy is set it only clears that flag, otherwise it
 * switches the canvas to the action hub screen.
 */
package unnamed;

import multime.MultiME;

public final class BackOrCloseCommand extends Action
{
    static
    {
        MultiME.classLoaded("kw");
    }
    
    public BackOrCloseCommand(YahooMenuBuilder owner)
    {
    }
    
    public final void execute()
    {
        // A busy hub absorbs this command, so the screen stays where it is.
        if (!ActionHub.busy)
        {
            MainCanvas.setScreen(MainCanvas.actionHub, false);
            return;
        } else
        {
            ActionHub.busy = false;
            return;
        }
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("kw");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
