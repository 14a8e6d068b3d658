package unnamed;

import multime.MultiME;

public final class AppMain$2
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("au");
    }

    public AppMain$2(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.refresh();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("au");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
