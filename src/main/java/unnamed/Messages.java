package unnamed;

import multime.MultiME;

/**
 * The texts of SignInMenu (unreached, see LoginController).
 */
public final class Messages {
    public static String accountItem = "Account";
    public static String infoItem = "Info";
    public static String signInItem = "Sign in";
    public static String backLabel = "Back";
    public static String infoText = "";

    static {
        MultiME.classLoaded("Messages");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("Messages");
    }

    public static void staticSuperCleaningRoutine() {}
}
