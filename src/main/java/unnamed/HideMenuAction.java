/*
 * Closes the buddy options menu by making the action hub the current screen again; the constructor
 * ignores its source.
 */
package unnamed;

import multime.MultiME;

public final class HideMenuAction extends Action
{
    static
    {
        MultiME.classLoaded("fg");
    }

    public HideMenuAction(BuddyOptionsMenuAction source)
    {
        
    }

    public final void execute()
    {
        MainCanvas.setScreen(MainCanvas.actionHub, false);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fg");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
