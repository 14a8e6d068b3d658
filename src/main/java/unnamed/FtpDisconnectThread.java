/*
 * When started, runs AppMain.disconnect in a separate thread, so the thread that starts it does
 * not block.
 */
package unnamed;

import multime.MultiME;

public final class FtpDisconnectThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("bj");
    }

    public FtpDisconnectThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.disconnect();
            return;
        }
        catch(Exception exception)
        {
            // An exception from disconnect ends the thread quietly, and nothing here tells the
            // starter it failed.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("bj");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
