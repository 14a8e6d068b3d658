/*
 * Checks the nickname typed in the add-nick dialog against the buddy list and, if it is absent,
 * sends it to the server with the picker's selection and closes the dialog.
 */
package unnamed;

import multime.MultiME;

public final class AddNickAction extends Action
{
    static
    {
        MultiME.classLoaded("fi");
    }

    public AddNickAction(ShowAddNickDialog source)
    {
        
    }

    public final void execute()
    {
        // Unlike AddContactAction, the text is neither trimmed nor lower-cased, so a string of
        // spaces passes and case matters in the duplicate check.
        if(MainCanvas.fieldOne.text != null && MainCanvas.fieldOne.text.length() > 0)
        {
            if(MainCanvas.actionHub.buddyList.hasBuddy(MainCanvas.fieldOne.text))
            {
                MainCanvas.showMessage(TextResources.getInstance().nickExists);
                return;
            } else
            {
                ServerConnector.addBuddy(MainCanvas.fieldOne.text, MainCanvas.picker.getSelected());
                MainCanvas.closeDialog();
                MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
                return;
            }
        } else
        {
            MainCanvas.showMessage(TextResources.getInstance().missingNick, 5);
            return;
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fi");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
