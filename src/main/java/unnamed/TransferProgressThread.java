/*
 * When started, runs AppMain.updateProgress once in a separate thread, so the thread that starts
 * it does not wait.
 */
package unnamed;

import multime.MultiME;

public final class TransferProgressThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("cq");
    }

    public TransferProgressThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.updateProgress();
            return;
        }
        catch(Exception exception)
        {
            // An exception from updateProgress ends the thread quietly, and nothing here tells the
            // starter it failed.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cq");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
