/*
 * Action that opens a chat from the nick typed into MainCanvas.fieldOne. It rejects a blank nick
 * with a message and builds a query Buddy whose name and type are derived from that text. It then
 * asks ActionHub to open the chat from the owning dialog's owner and closes the dialog.
 */
package unnamed;

import multime.MultiME;

public final class ChatWithYahooAction extends Action {
    public final ShowChatWithYahooDialog dialog;
    
    static {
        MultiME.classLoaded("im");
    }
    
    public ChatWithYahooAction(ShowChatWithYahooDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void execute() {
        
        if (TextRenderer.trimText(MainCanvas.fieldOne.text) == null || TextRenderer.trimText(MainCanvas.fieldOne.text).length() <= 0) {
            MainCanvas.showMessage(TextResources.getInstance().missingYahooNick, 5);
            return;
        }
        
        Buddy query = new Buddy();
        
        // The name is the lowercased nick with a fixed leading character; the type lookup below
        // uses this prefixed form.
        query.name = new StringBuffer("\u00a3").append(MainCanvas.fieldOne.text.toLowerCase()).toString();
        query.type = MainCanvas.actionHub.yahooListView.getTypeByName(query.name);
        
        // A looked-up type of 3 is replaced by 0 before the chat opens; other types pass through
        // unchanged.
        if (query.type == 3) {
            query.type = 0;
        }
        
        ActionHub.callOpenChat(dialog.owner, query);
        MainCanvas.closeDialog();
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("im");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
