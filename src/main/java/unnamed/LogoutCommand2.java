package unnamed;

import multime.MultiME;

public final class LogoutCommand2 extends Action
{
    static
    {
        MultiME.classLoaded("ld");
    }
    
    public LogoutCommand2(ShowAlertDialog owner)
    {
    }
    
    public final void execute()
    {
        MessageClient.logout(1);
        GameData.listScreen.chatSessions.clearSessions();
        GameData.listScreen.tabBar.selectTab(TextResources.getInstance().buddiesTabTitle);
        GameData.listScreen.tabBar.removeTab(TextResources.getInstance().yahooTabTitle);
        GameData.listScreen.yahooList.dispose();
        GameData.listScreen.removeComponentsNamed(GameData.listScreen.yahooList.getListName());
        GameData.listScreen.yahooList = null;
        GameData.closeDialog();
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ld");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
