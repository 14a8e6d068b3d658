/*
 * When started, calls open with the shared AppMain's current mode in a separate thread, so the
 * starter does not wait.
 */
package unnamed;

import multime.MultiME;

public final class OpenEntryThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("dg");
    }

    public OpenEntryThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            // mode is read when run executes, not when the thread is built, so a change made
            // before start still applies.
            app.open(app.mode);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("dg");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
