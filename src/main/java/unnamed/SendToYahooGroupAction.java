/*
 * Sends the dialog's typed text to every buddy in the selected Yahoo group, then closes the
 * dialog.
 */
package unnamed;

import multime.MultiME;

public final class SendToYahooGroupAction extends Action
{
    static
    {
        MultiME.classLoaded("ky");
    }
    
    public SendToYahooGroupAction(ShowSendToYahooGroupDialog owner)
    {
    }
    
    public final void execute()
    {
        // Both checks return before closeDialog, so an empty message or an empty group leaves the
        // dialog open with a warning.
        if (MainCanvas.fieldOne.text == null || MainCanvas.fieldOne.text.length() <= 0)
        {
            MainCanvas.showMessage(TextResources.getInstance().enterMessage, 5);
            return;
        }
        if (MainCanvas.actionHub.yahooListView.getSelectedGroup().buddies == null || MainCanvas.actionHub.yahooListView.getSelectedGroup().buddies.length == 0)
        {
            MainCanvas.showMessage(TextResources.getInstance().emptyList);
            return;
        }
        // Names are copied in buddy order; a group holding buddies a and b yields {"a", "b"} as
        // the recipient list.
        String s[] = new String[MainCanvas.actionHub.yahooListView.getSelectedGroup().buddies.length];
        for (int i = 0; i < s.length; i++)
        {
            s[i] = MainCanvas.actionHub.yahooListView.getSelectedGroup().buddies[i].name;
        }

        ServerConnector.sendText(s, MainCanvas.fieldOne.text);
        MainCanvas.closeDialog();
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ky");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
