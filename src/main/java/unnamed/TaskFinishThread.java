/*
 * Calls complete() on the task given at construction, on its own thread after start().
 */
package unnamed;

import multime.MultiME;

/**
            
<p>
Runs Task.complete() in a new thread.
</p>

*/


public final class TaskFinishThread extends Thread {

    


    private final Task outer;


static {
    MultiME.classLoaded("bw");
}

public TaskFinishThread (Task outer) {
    this.outer = outer;
}

public final void run () {
    try {
        // Any exception from complete() is caught and discarded, ending the thread silently.
        outer.complete();
    }

    catch (Exception e) {
    }
}



    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bw");
    }


    public static void staticSuperCleaningRoutine() {}
}
