/*
 * Entry MIDlet that shows an OlaSplashScreen as soon as it is constructed. It then picks a locale
 * from the microedition.locale property and initializes TextResources with a matching language
 * index, leaving the lifecycle callbacks empty. refreshDisplay later makes the MainCanvas screen
 * current, and the two static routines re-register the class and clear its shared static state.
 */
package com.zendator.newola.main;

import javax.microedition.midlet.MIDletStateChangeException;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

import unnamed.Logger;
import unnamed.MainCanvas;
import unnamed.OlaSplashScreen;
import unnamed.TextResources;

public class OlaMIDlet extends FakeMIDlet{
    public static OlaMIDlet instance;
    public static FakeDisplay display;
    private OlaSplashScreen canvas;
    public static String locale;

    static {
        MultiME.classLoaded("com.zendator.newola.main.OlaMIDlet");
    }
    
    public OlaMIDlet(){
        display = FakeDisplay.getDisplay(this);
        canvas = new OlaSplashScreen();
        display.setCurrent(canvas);
        
        
        instance = this;
        
        // A null or empty property falls to "vn"; otherwise the lowercased value is matched by
        // substring, so "vi-VN" contains "vi" and gives "vn", "zh-CN" gives "zh", and "en-US"
        // matches neither and gives "en".
        String phoneLocale = System.getProperty("microedition.locale");
        if (phoneLocale != null && phoneLocale.length() != 0) {
            phoneLocale = phoneLocale.toLowerCase();
            if (phoneLocale.indexOf("vn") >= 0 || phoneLocale.indexOf("vi") >= 0 || phoneLocale.indexOf("vie") >= 0) {
                locale = "vn";
            } else if (phoneLocale.indexOf("zh") >= 0 || phoneLocale.indexOf("chi") >= 0 || phoneLocale.indexOf("zho") >= 0) {
                locale = "zh";
            } else {
                locale = "en";
            }
        } else {
            locale = "vn";
        }
        
        // the detected locale is overridden: Vietnamese is always used
        locale = "vn";
        // Each branch calls TextResources.init before setLanguage, using index 0 for vn, 2 for zh
        // and 1 for anything else; phoneLocale is only logged here and may be null.
        if (locale.equals("vn")) {
            TextResources.init();
            TextResources.setLanguage(0);
            Logger.log("Vietnamese Locale: " + phoneLocale);
        } else if (locale.equals("zh")) {
            TextResources.init();
            TextResources.setLanguage(2);
            Logger.log("Chinese Locale: " + phoneLocale);
        } else {
            TextResources.init();
            TextResources.setLanguage(1);
            Logger.log("Other countries locale: " + phoneLocale);
        }
    }

    @Override
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        
    }

    @Override
    public void pauseApp() {
    }

    @Override
    public void startApp() throws MIDletStateChangeException {
    }
    
    /**
     * Builds the MainCanvas screen first, then makes it current; display must already have been
     * set by the constructor.
     */
    public static void refreshDisplay() {
        MainCanvas.initScreen();
        display.setCurrent(MainCanvas.getScreen());
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("com.zendator.newola.main.OlaMIDlet");
    }

    /**
     * Clears the statics but leaves the splash canvas field, which belongs to the instance.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        display = null;
        locale = null;
    }
    
}
