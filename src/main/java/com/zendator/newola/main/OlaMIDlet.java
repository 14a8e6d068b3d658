package com.zendator.newola.main;

import javax.microedition.midlet.MIDletStateChangeException;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

import unnamed.Logger;
import unnamed.MainCanvas;
import unnamed.SplashScreen2;
import unnamed.TextResources;

public class OlaMIDlet extends FakeMIDlet{
    public static OlaMIDlet instance;
    public static FakeDisplay display;
    private SplashScreen2 canvas;
    public static String locale;

    static {
        MultiME.classLoaded("com.zendator.newola.main.OlaMIDlet");
    }
    
    public OlaMIDlet(){
        display = FakeDisplay.getDisplay(this);
        canvas = new SplashScreen2();
        display.setCurrent(canvas);
        
        
        instance = this;
        
        String locale_tmp = System.getProperty("microedition.locale");
        if (locale_tmp != null && locale_tmp.length() != 0) {
            locale_tmp = locale_tmp.toLowerCase();
            if (locale_tmp.indexOf("vn") >= 0 || locale_tmp.indexOf("vi") >= 0 || locale_tmp.indexOf("vie") >= 0) {
                locale = "vn";
            } else if (locale_tmp.indexOf("zh") >= 0 || locale_tmp.indexOf("chi") >= 0 || locale_tmp.indexOf("zho") >= 0) {
                locale = "zh";
            } else {
                locale = "en";
            }
        } else {
            locale = "vn";
        }
        
        // the detected locale is overridden: Vietnamese is always used
        locale = "vn";
        if (locale.equals("vn")) {
            TextResources.init();
            TextResources.setLanguage(0);
            Logger.log("Vietnamese Locale: " + locale_tmp);
        } else if (locale.equals("zh")) {
            TextResources.init();
            TextResources.setLanguage(2);
            Logger.log("Chinese Locale: " + locale_tmp);
        } else {
            TextResources.init();
            TextResources.setLanguage(1);
            Logger.log("Other countries locale: " + locale_tmp);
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
    
    public static void refreshDisplay() {
        MainCanvas.initScreen();
        display.setCurrent(MainCanvas.getScreen());
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("com.zendator.newola.main.OlaMIDlet");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        display = null;
        locale = null;
    }
    
}
