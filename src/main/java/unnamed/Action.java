/*
 * Base type for commands that are run through execute(); loading the class, or calling
 * staticClinitSuperClone, reports it to MultiME.
 */
package unnamed;

import multime.MultiME;

public abstract class Action {
    static {
        MultiME.classLoaded("ja");
    }

    public abstract void execute();

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ja");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
