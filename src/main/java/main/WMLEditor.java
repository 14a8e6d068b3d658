/*
 * Editor MIDlet whose first startApp sets up strings, the editor screen and the display, then
 * either continues to init or shows a license dialog. init shows a splash and starts run on a new
 * thread. run reads device and JAD properties, loads settings, hotkeys, recent files, encodings
 * and icons, builds the file browser and replaces the splash with the main menu. All shared state
 * is held in public statics.
 */
package main;

import javax.microedition.lcdui.Image;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

import unnamed.EditorScreen;
import unnamed.FileBrowser;
import unnamed.HotkeyMenu;
import unnamed.Icons;
import unnamed.LicenseDialog;
import unnamed.MainMenu;
import unnamed.MarkupStrings;
import unnamed.OptionsScreen;
import unnamed.RecentFiles;
import unnamed.SplashScreen;
import unnamed.Encodings;
import unnamed.Strings;

public final class WMLEditor extends FakeMIDlet implements Runnable {

	static {
		MultiME.classLoaded("main.WMLEditor");
	}

	public static FakeDisplay DISPLAY = null;
	public static FileBrowser FILESYSTEM = null;
	public static WMLEditor INSTANCE = null;
	public static int COLOR = 0;
        public static boolean ISMIDP2 = false;
        public static boolean PREVIEW = false;
        public static Image LOGO = null;
        public static String LOGONAME = "/logo.png";

	public final void startApp() {
		// The INSTANCE check makes the setup run only once; later calls to startApp do nothing.
		if (INSTANCE == null) {
                        Strings.init();
			INSTANCE = this;
			EditorScreen.prepare();

			// DISPLAY is assigned only when either the name or vendor property is missing, or both
			// equal the listed values; in any other case it stays null.
			if (getAppProperty("MIDlet-Name") == null || getAppProperty("MIDlet-Vendor") == null) {
				DISPLAY = FakeDisplay.getDisplay(this);
			}
			else if (getAppProperty("MIDlet-Name").equals("TextEditor") && getAppProperty("MIDlet-Vendor").equals("samplevendor")) {
				DISPLAY = FakeDisplay.getDisplay(this);
			}
                        // Without an accepted license init is not called here, so neither the
                        // splash nor the loader thread starts from this path.
                        if(LicenseDialog.isLicenseAccepted()){
                            init();
                        }
                        else{
                            LicenseDialog.showLicense();
                        }
		}
	}

        public final void init(){
            try {
                // A missing or unloadable logo is ignored and LOGO stays null.
                LOGO = MultiME.createImage(LOGONAME, "main.WMLEditor");
            } catch (Exception e) {
            }
            new SplashScreen(DISPLAY);
            SplashScreen.showSplash(false);
            // Loading runs on a separate thread, letting startApp return while the splash is
            // shown.
            Thread t = new Thread(this);
            t.start();
        }

	public final void run() {
			String profiles = System.getProperty("microedition.profiles");
			// True when the profiles string contains "MIDP-2", for example "MIDP-2.0"; PREVIEW
			// simply copies this value.
			ISMIDP2 = profiles != null && profiles.indexOf("MIDP-2") >= 0;
                        
                        PREVIEW = ISMIDP2;
			String property =getAppProperty("Background-Color");

			if (property == null) {
				COLOR = 0x000000;
			}
			else {
				try {
					// The first character is skipped as a prefix, so "#FF8800" gives 0xFF8800; an
					// empty value makes substring throw and, like any unparsable text, falls back
					// to black (0).
					COLOR = Integer.parseInt(property.substring(1), 16);
				} catch (Exception e) {
					COLOR = 0x000000;
				}
			}
			property = getAppProperty("Fastboot-Mode");

			// Only the exact value "1" enables fast boot; fastBoot is never set back to false
			// here.
			if (property != null && property.equals("1")) {
				OptionsScreen.fastBoot = true;
			}

                        MarkupStrings.init();
			HotkeyMenu.loadHotkeys();
			RecentFiles.load();
			Encodings.init();
			OptionsScreen.loadOptions();
                        Icons.load();

			FILESYSTEM = new FileBrowser(FakeDisplay.getDisplay(this));

                        new MainMenu();
			// The main menu is built before the splash closes and is passed to closeSplash.
			SplashScreen.closeSplash(MainMenu.createMainMenu());
                        
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}

	/**
	 * Requires startApp to have run first, because INSTANCE is null until then.
	 */
	public static final void exit() {
		INSTANCE.destroyApp(false);
		INSTANCE.notifyDestroyed();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("main.WMLEditor");
		DISPLAY = null;
		FILESYSTEM = null;
		INSTANCE = null;
		COLOR = 0;
		ISMIDP2 = false;
		PREVIEW = false;
		LOGO = null;
		LOGONAME = "/logo.png";
	}

	/**
	 * Unlike staticClinitSuperClone, which restores the field initializer values, this routine
	 * also nulls LOGONAME.
	 */
	public static void staticSuperCleaningRoutine() {
		DISPLAY = null;
		FILESYSTEM = null;
		INSTANCE = null;
		COLOR = 0;
		ISMIDP2 = false;
		PREVIEW = false;
		LOGO = null;
		LOGONAME = null;
	}
}
