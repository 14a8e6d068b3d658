/*
 * Closes the photo menu by switching straight to the action hub; the source builder passed in is
 * not kept and has no effect on the result.
 */
package unnamed;

import multime.MultiME;

public final class ClosePhotoMenuAction extends Action
{
    static
    {
        MultiME.classLoaded("fq");
    }

    public ClosePhotoMenuAction(PhotoMenuBuilder source)
    {
        
    }

    public final void execute()
    {
        MainCanvas.setScreen(MainCanvas.actionHub, false);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fq");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
