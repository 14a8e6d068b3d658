/*
 * Closes the register menu by returning to the register screen, but only while the owner reached
 * through the popup is not submitting; during submission execute does nothing.
 */
package unnamed;

import multime.MultiME;

public final class CloseRegisterMenuAction extends Action 
{
    public final PopupAction owner;

    static
    {
        MultiME.classLoaded("fy");
    }
    
    public CloseRegisterMenuAction(PopupAction owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
    	if(!RegisterScreen.isSubmitting(PopupAction.getOwner(owner)))
            MainCanvas.setScreen(MainCanvas.registerScreen);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fy");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
