/*
 * When started, runs AppMain.save in a separate thread, so the thread that starts it does not
 * wait.
 */
package unnamed;

import multime.MultiME;

public final class TextSaveThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("dm");
    }

    public TextSaveThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.save();
            return;
        }
        catch(Exception exception)
        {
            // An exception from save ends the thread quietly, and nothing here reports it back to
            // the starter.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("dm");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
