/*
 * Checked exception that carries only a message string; loading the class registers key "at" with
 * MultiME.
 */
package unnamed;

import multime.MultiME;

/**
 * Checked exception carrying a message.
 */
public final class FileOperationException extends Exception {
    static {
        MultiME.classLoaded("at");
    }

    public FileOperationException(final String s) {
        super(s);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("at");
    }

    public static void staticSuperCleaningRoutine() {}
}
