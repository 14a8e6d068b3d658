package unnamed;

import multime.MultiME;

public final class AppMain$7
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("by");
    }

    public AppMain$7(AppMain appmain)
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
