package unnamed;

import multime.MultiME;

public final class AppMain$8
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("cg");
    }

    public AppMain$8(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.listFiles();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cg");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
