/*
 * Logs out: shows a wait message, disconnects from the server, pauses half a second, then closes
 * the open dialogs and shows the login screen.
 */
package unnamed;

import multime.MultiME;

public final class DisconnectAction extends Action {

	static {
		MultiME.classLoaded("ks");
	}

	public final void execute() {
		MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
		ServerConnector.disconnect();
		try {
			// If the sleep is interrupted, the pause just ends early and the remaining steps still
			// run.
			Thread.sleep(500L);
		} catch (InterruptedException e) {
		}
		MainCanvas.closeAllDialogs(); // the wait message and the notice under it
		MainCanvas.showLoginScreen();
	}
	public DisconnectAction(PageController pageController) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ks");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
