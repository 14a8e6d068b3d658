package unnamed;

import multime.MultiME;

/** vendor file API back-end; the vendor connections use the same file:/// URLs as JSR-75 */
public final class MotorolaFileSystem extends Jsr75FileSystem {

    static {
        MultiME.classLoaded("hy");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hy");
    }

    public static void staticSuperCleaningRoutine() {}
}
