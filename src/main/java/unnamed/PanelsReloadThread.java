/*
 * When started, runs AppMain.refresh in a separate thread, so the thread that starts it does not
 * wait.
 */
package unnamed;

import multime.MultiME;

public final class PanelsReloadThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("au");
    }

    public PanelsReloadThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.refresh();
            return;
        }
        catch(Exception exception)
        {
            // An exception from refresh ends the thread quietly, and nothing here reports it back
            // to the starter.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("au");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
