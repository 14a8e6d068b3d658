package unnamed;

import multime.MultiME;

/** vendor file API back-end; the vendor connections use the same file:/// URLs as JSR-75 */
public final class SiemensFileSystem extends Jsr75FileSystem {

    static {
        MultiME.classLoaded("ia");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ia");
    }

    public static void staticSuperCleaningRoutine() {}
}
