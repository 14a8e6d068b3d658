package unnamed;

import multime.MultiME;

/**
 * A job on a target that runs in a thread of its own (TaskStartThread) and finishes in another (TaskFinishThread).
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
        new TaskStartThread(this).start();
    }

    public final void finish() {
        new TaskFinishThread(this).start();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("Task");
    }

    public static void staticSuperCleaningRoutine() {}
}
