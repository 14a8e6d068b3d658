package unnamed;

import multime.MultiME;

public final class AppMain$10
extends Thread
{

    private final AppMain app;

    static
    {
        MultiME.classLoaded("cq");
    }

    public AppMain$10(AppMain appmain)
    {
        app = appmain;
    }

    public final void run()
    {
        try
        {
            app.updateProgress();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cq");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
