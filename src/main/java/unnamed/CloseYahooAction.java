/*
 * Ends the Yahoo session from the close dialog: execute logs out, drops pending chat items,
 * focuses the main tab, removes the Yahoo tab and its list view, then closes the dialog.
 */
package unnamed;

import multime.MultiME;

public final class CloseYahooAction extends Action
{
    static
    {
        MultiME.classLoaded("ld");
    }
    
    public CloseYahooAction(ShowCloseYahooDialog owner)
    {
    }
    
    public final void execute()
    {
        ServerConnector.logout(1);
        MainCanvas.actionHub.chatListView.removePendingItems();
        MainCanvas.actionHub.tabs.selectTab(TextResources.getInstance().appTitlePrefix);
        MainCanvas.actionHub.tabs.removeTab(TextResources.getInstance().yahooTitle);
        MainCanvas.actionHub.yahooListView.dispose();
        // Reads the list name before the next line nulls yahooListView, so these two steps must
        // stay in this order.
        MainCanvas.actionHub.removeComponentsNamed(MainCanvas.actionHub.yahooListView.getListName());
        MainCanvas.actionHub.yahooListView = null;
        MainCanvas.closeDialog();
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ld");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
