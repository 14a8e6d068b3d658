package unnamed;

import multime.MultiME;

public abstract class HtmlNode {

    static {
        MultiME.classLoaded("ha");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ha");
    }

    public static void staticSuperCleaningRoutine() {}
}
