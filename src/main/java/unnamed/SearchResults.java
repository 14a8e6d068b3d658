package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The paths a search found; choosing one shows its folder with the cursor on it.
 */
public final class SearchResults extends PopupMenuCanvas implements PublicKeys {
    public Vector urls;

    static {
        MultiME.classLoaded("SearchResults");
    }

    public SearchResults(AppMain owner, Image bg, Vector urls) {
        this.model = owner;
        background = bg;
        this.urls = urls;
        try {
            initMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setup() {
        renderer = new Renderer(this, AppMain.menuBackground, AppMain.menuStyle);
        mode = 2;
        for (int i = 0; i < urls.size(); i++) {
            renderer.addItem(i, (String) urls.elementAt(i));
        }
        repaint();
    }

    public final void handleCommand(int id, String name) {
        showScreen(model);
        FilePanel panel = model.panels[model.activePanel];
        if (model.remotePanel == model.activePanel) {
            // the found files are the phone's: this panel leaves the FTP folder
            new FtpDisconnectThread(model).start();
            model.remotePanel = -1;
        }
        panel.path = CommanderUtils.parentPath(name);
        if (panel.path.equals("/")) {
            panel.path = "";
        }
        panel.reload();
        panel.select(panel.path.length() == 0 ? name : name.substring(panel.path.length()));
        model.refresh(-1);
        model.repaint();
    }

    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int keyCode) {
        super.__keyPressed(keyCode);
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int keyCode) {
        super.__keyRepeated(keyCode);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int keyCode) {
        super.__keyReleased(keyCode);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("SearchResults");
    }

    public static void staticSuperCleaningRoutine() {}
}
