package unnamed;

import multime.MultiME;

/**
 * Deletes the file or folder tree at target (a path like "/c/dir/") while the status box shows each path.
 */
public final class DeleteTask extends Task {
    public AppMain owner;

    static {
        MultiME.classLoaded("DeleteTask");
    }

    public DeleteTask(AppMain owner, String path) {
        this.owner = owner;
        target = path;
    }

    public void perform(Object target) throws Exception {
        String path = (String) target;
        try {
            if (path.endsWith("/")) {
                FileConnections.deleteRecursively(path, null, owner.cancelRequest);
            } else {
                FileStorage file = new FileStorage();
                file.open(path);
                file.delete();
                file.close();
            }
        } finally {
            finish();
        }
    }

    public void complete() throws Exception {
        owner.state = 0;
        owner.panels[owner.activePanel].reload();
        owner.refresh(-1);
        owner.repaint();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("DeleteTask");
    }

    public static void staticSuperCleaningRoutine() {}
}
