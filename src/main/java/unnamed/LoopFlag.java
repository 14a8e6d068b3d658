/*
 * Holds one public boolean, initially false, so every holder of the same instance sees changes
 * made through it.
 */
package unnamed;

import multime.MultiME;

/*
 * Mutable boolean flag, shared by reference.
 */
public final class LoopFlag {
    public boolean enabled = false;

    static {
        MultiME.classLoaded("av");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("av");
    }

    public static void staticSuperCleaningRoutine() {}
}
