package unnamed;

import multime.MultiME;

/**
 * Applies the options just loaded from the record store.
 */
public final class OptionsRefresher {

    static {
        MultiME.classLoaded("OptionsRefresher");
    }

    public static void refresh() {
        MenuLabels.setIconSet(SettingsForm.iconSet);
        if (SettingsForm.mainCanvas != null) {
            SettingsForm.mainCanvas.applySettings();
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("OptionsRefresher");
    }

    public static void staticSuperCleaningRoutine() {}
}
