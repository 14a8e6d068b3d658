/*
 * BuddyList variant that passes its bounds unchanged to the BuddyList constructor and reports
 * yahooList as its list name; loading reports the class to MultiME.
 */
package unnamed;

import multime.MultiME;

public final class YahooListView extends BuddyList {
    
    static {
        MultiME.classLoaded("in");
    }
    
    public YahooListView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
    
    public final String getListName() {
        return "yahooList";
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("in");
	}

	public static void staticSuperCleaningRoutine() {
	}
	
}
