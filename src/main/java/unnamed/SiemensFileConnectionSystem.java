package unnamed;

import multime.MultiME;

/** vendor file API back-end; the vendor connections use the same file:/// URLs as JSR-75 */
public final class SiemensFileConnectionSystem extends Jsr75FileSystem {

    static {
        MultiME.classLoaded("hz");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hz");
    }

    public static void staticSuperCleaningRoutine() {}
}
