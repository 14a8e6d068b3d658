package unnamed;

import multime.MultiME;

public final class AddContactAction extends Action
{
    static
    {
        MultiME.classLoaded("fl");
    }

    public AddContactAction(AddContactScreen source)
    {
        
    }

    public final void execute()
    {
        if(TextRenderer.trimText(MainCanvas.nickForm.nick) != null && TextRenderer.trimText(MainCanvas.nickForm.nick).length() > 0)
        {
            if(MainCanvas.listScreen.buddyList.hasBuddy(MainCanvas.nickForm.nick.toLowerCase()))
            {
                MainCanvas.showMessage(TextResources.getInstance().duplicatedNick);
                return;
            } else
            {
                ServerConnector.addBuddy(MainCanvas.nickForm.nick.toLowerCase(), MainCanvas.groupSelector.getSelectedGroup());
                MainCanvas.resetFields();
                MainCanvas.showWait(TextResources.getInstance().pleaseWait);
                return;
            }
        } else
        {
            MainCanvas.showMessage(TextResources.getInstance().enterOlaNick, 5);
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
