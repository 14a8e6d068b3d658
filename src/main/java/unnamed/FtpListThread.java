/*
 * When started, runs AppMain.listFiles in a separate thread, so the thread that starts it does not
 * wait.
 */
package unnamed;

import multime.MultiME;

public final class FtpListThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("cg");
    }

    public FtpListThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.listFiles();
            return;
        }
        catch(Exception exception)
        {
            // An exception from listFiles ends the thread quietly, and nothing here reports it
            // back to the starter.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cg");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
