/*
 * When started, calls select(0) on the shared AppMain in a separate thread, so the thread that
 * starts it does not wait.
 */
package unnamed;

import multime.MultiME;

public final class CursorResetThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("l");
    }

    public CursorResetThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.select(0);
            return;
        }
        catch(Exception exception)
        {
            // An exception from select ends the thread quietly, and the starter gets no result or
            // error.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("l");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
