package unnamed;

import multime.MultiME;

/**
 * SignInMenu's helper (unreached, see LoginController).
 */
public final class Util {

    static {
        MultiME.classLoaded("Util");
    }

    public static Object createLogin(String name, String password) {
        return new String[] { name, password };
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("Util");
    }

    public static void staticSuperCleaningRoutine() {}
}
