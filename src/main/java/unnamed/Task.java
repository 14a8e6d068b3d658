package unnamed;

import multime.MultiME;

/**
 * A job on a target that runs in a thread of its own (Task$1) and finishes in another (Task$2).
 */
public abstract class Task {
    public Object target;

    static {
        MultiME.classLoaded("Task");
    }

    public abstract void perform(Object target) throws Exception;

    public void complete() throws Exception {
    }

    public final void start() {
        new Task$1(this).start();
    }

    public final void finish() {
        new Task$2(this).start();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("Task");
    }

    public static void staticSuperCleaningRoutine() {}
}
