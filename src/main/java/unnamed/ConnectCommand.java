/*
 * Validates the Yahoo login form and starts a login: an empty nick or password shows an error
 * message and stops, otherwise a logging-in message is shown, the credentials and remember choice
 * are saved through LoginStorage, and ServerConnector.login is called with the platform and screen
 * size names.
 */
package unnamed;

import multime.MultiME;

public final class ConnectCommand extends Action
{
    static
    {
        MultiME.classLoaded("kk");
    }
    
    public ConnectCommand(ShowYahooLoginDialog owner)
    {
    }
    
    public final void execute()
    {
        // A null text counts as empty, so either check stops the command before anything is saved.
        if (MainCanvas.fieldOne.text == null || MainCanvas.fieldOne.text.length() <= 0)
        {
            MainCanvas.showMessage(TextResources.getInstance().missingYahooNick, 5);
            return;
        }
        if (MainCanvas.fieldTwo.text == null || MainCanvas.fieldTwo.text.length() <= 0)
        {
            MainCanvas.showMessage(TextResources.getInstance().missingPassword, 5);
            return;
        }
        MainCanvas.showQuickMessage(TextResources.getInstance().loggingIn);
        LoginStorage.saveYahooLogin(MainCanvas.fieldOne.text, MainCanvas.fieldTwo.text, MainCanvas.rememberBox.selected, MainCanvas.loginNick);
        // The remember checkbox picks the third login argument, 1 when checked and 2 when not; all
        // other arguments are identical.
        if (MainCanvas.rememberBox.selected)
        {
            ServerConnector.login(MainCanvas.fieldOne.text, MainCanvas.fieldTwo.text, 1, MainCanvas.vendorNames[MainCanvas.platform], MainCanvas.sizeNames[MainCanvas.screenSize], "2.1", 1);
            return;
        } else
        {
            ServerConnector.login(MainCanvas.fieldOne.text, MainCanvas.fieldTwo.text, 2, MainCanvas.vendorNames[MainCanvas.platform], MainCanvas.sizeNames[MainCanvas.screenSize], "2.1", 1);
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
