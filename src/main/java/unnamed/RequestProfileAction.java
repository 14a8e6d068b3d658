/*
 * Shows a wait message, then asks the server for the profile. The hub argument is ignored, and
 * nothing here waits for the reply.
 */
package unnamed;

import multime.MultiME;

public final class RequestProfileAction extends Action {
	public RequestProfileAction(ActionHub hub) {
	}

	public final void execute() {
		MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
		ServerConnector.getProfile();
	}

	static
	{
		MultiME.classLoaded("ki");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ki");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
