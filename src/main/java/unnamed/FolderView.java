package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Makes a folder (mode 1) and shows the log of what was done; any key returns to the panels.
 */
public final class FolderView extends Canvas implements PublicKeys {
    public AppMain owner;
    public TextBuffer log;

    static {
        MultiME.classLoaded("FolderView");
    }

    public FolderView(AppMain owner, String url, int mode) throws Exception {
        this.owner = owner;
        setFullScreenMode(true);
        if (mode == 1) {
            FileStorage folder = new FileStorage();
            folder.open(url + "/");
            try {
                if (folder.exists()) {
                    throw new FileOperationException(url + MenuLabels.existsSuffix);
                }
                FileConnections.createDirectory(folder.con);
            } finally {
                folder.close();
            }
        }
        log = new TextBuffer(owner.getWidth(), owner.getHeight(), AppMain.style);
        log.drawText(url + "/", 0xFFFFFF);
        log.drawText(MenuLabels.dismissHint, 0xFFFF00);
    }

    public void paint(Graphics g) {
        g.drawImage(log.image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int keyCode) {
        owner.panels[owner.activePanel].reload();
        owner.refresh(-1);
        FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int keyCode) {
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("FolderView");
    }

    public static void staticSuperCleaningRoutine() {}
}
