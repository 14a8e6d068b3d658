package unnamed;

import multime.MultiME;

public final class AppMain$4
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("bc");
    }

    public AppMain$4(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.sync();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("bc");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
