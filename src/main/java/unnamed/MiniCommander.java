package unnamed;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

/**
 * MiniCommander: a two-panel file manager with an FTP client.
 */
public final class MiniCommander extends FakeMIDlet {
    public static MiniCommander instance;
    public static AppMain mainScreen;

    static {
        MultiME.classLoaded("MiniCommander");
    }

    public MiniCommander() {
        instance = this;
    }

    public void startApp() {
        if (mainScreen == null) {
            mainScreen = new AppMain();
            FakeDisplay.getDisplay(this).setCurrent(mainScreen);
            new PanelsLoadThread(mainScreen).start();
        } else {
            FakeDisplay.getDisplay(this).setCurrent(mainScreen);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (mainScreen != null) {
            mainScreen.storeFolders();
            mainScreen.settings.saveOptions();
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("MiniCommander");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        mainScreen = null;
    }
}
