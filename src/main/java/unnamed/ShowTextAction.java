/*
 * Sends a fixed text to the current chat partner through ServerConnector and records the same text
 * in the chat window history under the login nick.
 */
package unnamed;

import multime.MultiME;

public final class ShowTextAction extends Action {
	public final ActionHub owner;

	public ShowTextAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		ServerConnector.sendText(new String[] { owner.currentName }, "<in>");
		owner.chatWindow.history.addMessage('d', MainCanvas.loginNick, "<in>");
	}

	static
	{
		MultiME.classLoaded("fr");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("fr");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
