package unnamed;

import multime.MultiME;

public final class YahooListView extends BuddyList {
    
    static {
        MultiME.classLoaded("in");
    }
    
    public YahooListView(int width, int height, int minHeight, int maxWidth) {
        super(width, height, minHeight, maxWidth);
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
