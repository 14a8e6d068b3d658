/*
 * When started, runs AppMain.uploadFiles in a separate thread, so the thread that starts it does
 * not wait.
 */
package unnamed;

import multime.MultiME;

public final class FtpUploadThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("cp");
    }

    public FtpUploadThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.uploadFiles();
            return;
        }
        catch(Exception exception)
        {
            // An exception from uploadFiles ends the thread quietly, and nothing here reports it
            // back to the starter.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cp");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
