package unnamed;

import multime.MultiME;

public final class AppMain$12
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("dm");
    }

    public AppMain$12(AppMain appmain)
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
