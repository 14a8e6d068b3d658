package unnamed;

import multime.MultiME;

public final class ItemInfo
{

    public String name;
    public String value;
    public int priority;

    static
    {
        MultiME.classLoaded("fj");
    }

    public ItemInfo()
    {
        value = "";
        priority = 1;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fj");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
