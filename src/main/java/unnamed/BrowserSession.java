package unnamed;

import multime.MultiME;

public final class BrowserSession
{
	public String baseUrl;
	public Page connection;
	public String requestTarget;
	public boolean loading;

	static {
		MultiME.classLoaded("BrowserSession");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("BrowserSession");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
