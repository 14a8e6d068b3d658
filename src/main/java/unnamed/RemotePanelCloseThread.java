/*
 * When started, runs AppMain.closeRemotePanel in a separate thread, so the thread that starts it
 * does not wait.
 */
package unnamed;

import multime.MultiME;

public final class RemotePanelCloseThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("bg");
    }

    public RemotePanelCloseThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.closeRemotePanel();
            return;
        }
        catch(Exception exception)
        {
            // An exception from closeRemotePanel ends the thread quietly, and nothing here tells
            // the starter it failed.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("bg");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
