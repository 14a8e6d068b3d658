/*
 * When started, runs AppMain.loadAll in a separate thread, so the thread that starts it does not
 * wait.
 */
package unnamed;

import multime.MultiME;

public final class PanelsLoadThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("ao");
    }

    public PanelsLoadThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.loadAll();
            return;
        }
        catch(Exception exception)
        {
            // An exception from loadAll ends the thread quietly, and nothing here reports it back
            // to the starter.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ao");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
