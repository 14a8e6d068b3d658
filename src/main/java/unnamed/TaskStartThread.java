/*
 * Calls perform() on the constructor's task, passing that task's own target field, on a new thread
 * once start() runs.
 */
package unnamed;

import multime.MultiME;

/**
* Runs Task.perform() on the task's target in a new thread.
*/

public final class TaskStartThread extends Thread {

    


    private final Task outer;


    static {
        MultiME.classLoaded("ac");
    }

    public TaskStartThread (Task outer) {
        this.outer = outer;
    }

    public final void run () {
        try {    
            // target is read when run() executes, not at construction; any exception from
            // perform() is discarded.
            outer.perform(outer.target);
        }

        catch (Exception e) {
        }
    }




    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ac");
    }


    public static void staticSuperCleaningRoutine() {}
}
