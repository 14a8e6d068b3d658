/*
 * Opens a chat from the nick typed in the canvas's first text field, trimmed and lowercased, with
 * its type taken from the buddy list; an empty field shows the missing-nick message instead.
 */
package unnamed;

public final class ChatWithNickAction extends Action {

	public final ShowChatWithDialog dialog;

	public ChatWithNickAction(ShowChatWithDialog dialog) {
		this.dialog = dialog;
	}

	public final void execute() {
		if (TextRenderer.trimText(MainCanvas.fieldOne.text) != null
				&& TextRenderer.trimText(MainCanvas.fieldOne.text).length() > 0) {
			Buddy query = new Buddy();
			query.name = TextRenderer.trimText(MainCanvas.fieldOne.text).toLowerCase();
			query.type = MainCanvas.actionHub.buddyList.getTypeByName(query.name);
			// A looked-up type of 3 is opened as type 0.
			if (query.type == 3) {
				query.type = 0;
			}
			ActionHub.callOpenChat(dialog.owner, query);
			MainCanvas.closeDialog();
		} else {
			MainCanvas.showMessage(TextResources.getInstance().missingChatNick, 5);
		}
	}
}
