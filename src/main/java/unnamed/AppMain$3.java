package unnamed;

import multime.MultiME;

public final class AppMain$3
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("ax");
    }

    public AppMain$3(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.check();
            return;
        }
        catch(Exception exception)
        {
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
