package unnamed;

import multime.MultiME;

public final class AddNickAction extends Action
{
    static
    {
        MultiME.classLoaded("fi");
    }

    public AddNickAction(AddNickScreen source)
    {
        
    }

    public final void execute()
    {
        if(MainCanvas.nickForm.nick != null && MainCanvas.nickForm.nick.length() > 0)
        {
            if(MainCanvas.listScreen.buddyList.hasBuddy(MainCanvas.nickForm.nick))
            {
                MainCanvas.showMessage(TextResources.getInstance().duplicatedNick);
                return;
            } else
            {
                ServerConnector.addBuddy(MainCanvas.nickForm.nick, MainCanvas.groupSelector.getSelectedGroup());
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
        MultiME.classLoaded("fi");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
