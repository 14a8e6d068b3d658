/*
 * When started, runs AppMain.connect in a separate thread, so the thread that starts it does not
 * wait.
 */
package unnamed;

import multime.MultiME;

public final class FtpConnectThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("by");
    }

    public FtpConnectThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.connect();
            return;
        }
        catch(Exception exception)
        {
            // An exception from connect ends the thread quietly, and nothing here reports it back.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("by");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
