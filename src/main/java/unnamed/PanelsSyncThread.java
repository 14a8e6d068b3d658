/*
 * When started, runs AppMain.sync in a separate thread, so the thread that starts it does not
 * wait.
 */
package unnamed;

import multime.MultiME;

public final class PanelsSyncThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("bc");
    }

    public PanelsSyncThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.sync();
            return;
        }
        catch(Exception exception)
        {
            // An exception from sync ends the thread quietly, and nothing here reports it back to
            // the starter.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("bc");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
