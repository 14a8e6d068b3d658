/*
 * Checks the nickname typed in the add-contact dialog and, when it is new, asks the server to add
 * it as a buddy in the group chosen in the picker, then closes the dialog and shows a wait
 * message.
 */
package unnamed;

import multime.MultiME;

public final class AddContactAction extends Action
{
    static
    {
        MultiME.classLoaded("fl");
    }

    public AddContactAction(ShowAddContactDialog source)
    {
        
    }

    public final void execute()
    {
        // The text must be non-empty after trimming, so a name of only spaces gets the
        // missing-nick message; the lower-cased, untrimmed text is what gets checked against the
        // buddy list and sent.
        if(TextRenderer.trimText(MainCanvas.fieldOne.text) != null && TextRenderer.trimText(MainCanvas.fieldOne.text).length() > 0)
        {
            if(MainCanvas.actionHub.buddyList.hasBuddy(MainCanvas.fieldOne.text.toLowerCase()))
            {
                MainCanvas.showMessage(TextResources.getInstance().nickExists);
                return;
            } else
            {
                ServerConnector.addBuddy(MainCanvas.fieldOne.text.toLowerCase(), MainCanvas.picker.getSelected());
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
        MultiME.classLoaded("fl");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
