package unnamed;

import multime.MultiME;

/**
 * One entry of a popup menu: the id passed to handleCommand, its text, and an optional submenu.
 */
public final class MenuEntry {
    public int id;
    public String name;
    public MenuEntry[] submenu = null;

    static {
        MultiME.classLoaded("MenuEntry");
    }

    public MenuEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("MenuEntry");
    }

    public static void staticSuperCleaningRoutine() {}
}
