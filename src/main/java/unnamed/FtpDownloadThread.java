/*
 * When started, calls fetch with the shared AppMain's current mode in a separate thread, so the
 * starter does not wait.
 */
package unnamed;

import multime.MultiME;

public final class FtpDownloadThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("s");
    }

    public FtpDownloadThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            // mode is read when run executes, not when the thread is built, so a change made
            // before start still applies.
            app.fetch(app.mode);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("s");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
