/*
 * When started, runs AppMain.showProperties in a separate thread, so the thread that starts it
 * does not wait.
 */
package unnamed;

import multime.MultiME;

public final class PropertiesThread
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("ax");
    }

    public PropertiesThread(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.showProperties();
            return;
        }
        catch(Exception exception)
        {
            // An exception from showProperties ends the thread quietly, and nothing here tells the
            // starter it failed.
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ax");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
