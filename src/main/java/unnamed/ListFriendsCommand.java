package unnamed;

import multime.MultiME;

public final class ListFriendsCommand extends Action
{
    static
    {
        MultiME.classLoaded("ky");
    }
    
    public ListFriendsCommand(ShowInfoDialog owner)
    {
    }
    
    public final void execute()
    {
        if (GameData.primaryField.text == null || GameData.primaryField.text.length() <= 0)
        {
            GameData.showAlert(TextResources.getInstance().missingMessageText, 5);
            return;
        }
        if (GameData.listScreen.yahooList.getCurrentGroup().buddies == null || GameData.listScreen.yahooList.getCurrentGroup().buddies.length == 0)
        {
            GameData.handleEmptyBuddyList();
        }
        String s[] = new String[GameData.listScreen.yahooList.getCurrentGroup().buddies.length];
        for (int i = 0; i < s.length; i++)
        {
            s[i] = GameData.listScreen.yahooList.getCurrentGroup().buddies[i].name;
        }

        MessageClient.sendText(s, GameData.primaryField.text);
        GameData.closeDialog();
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ky");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
