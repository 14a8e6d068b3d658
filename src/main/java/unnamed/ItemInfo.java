/*
 * Holds a name with a status message and status code, which each new instance starts as an empty
 * string and 1.
 */
package unnamed;

import multime.MultiME;

public final class ItemInfo
{

    public String name;
    public String statusMessage;
    public int statusCode;

    static
    {
        MultiME.classLoaded("fj");
    }

    public ItemInfo()
    {
        statusMessage = "";
        statusCode = 1;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fj");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
