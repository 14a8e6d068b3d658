package unnamed;

import multime.MultiME;

public final class ConnectCommand extends Action
{
    static
    {
        MultiME.classLoaded("kk");
    }
    
    public ConnectCommand(ShowTradeDialog owner)
    {
    }
    
    public final void execute()
    {
        if (GameData.primaryField.text == null || GameData.primaryField.text.length() <= 0)
        {
            GameData.showAlert(TextResources.getInstance().missingUserText, 5);
            return;
        }
        if (GameData.secondaryField.text == null || GameData.secondaryField.text.length() <= 0)
        {
            GameData.showAlert(TextResources.getInstance().missingPasswordText, 5);
            return;
        }
        GameData.showProgress(TextResources.getInstance().loggingInText);
        LoginStorage.save(GameData.primaryField.text, GameData.secondaryField.text, GameData.profile.selected, GameData.lastText);
        if (GameData.profile.selected)
        {
            MessageClient.login(GameData.primaryField.text, GameData.secondaryField.text, 1, GameData.vendorNames[GameData.platform], GameData.sizeNames[GameData.screenSize], "2.1", 1);
            return;
        } else
        {
            MessageClient.login(GameData.primaryField.text, GameData.secondaryField.text, 2, GameData.vendorNames[GameData.platform], GameData.sizeNames[GameData.screenSize], "2.1", 1);
            return;
        }
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("kk");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
