/*
 * Holds one buddy entry as a nick, text and timestamp, and reports its loading to MultiME under
 * "eu".
 */
package unnamed;

import multime.MultiME;

public final class BuddyInfo {

	static {
		MultiME.classLoaded("eu");
	}

	public BuddyInfo() {
		
	}
	
	public String nick;
	public String text;
	public long timestamp;

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("eu");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
