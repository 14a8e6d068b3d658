package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Invisible canvas that maps device key codes to a common set of key values.
 * Codes that cannot be mapped are returned offset by 16383 (raw mode).
 */

public class KeyCanvas extends Canvas implements PublicKeys {

    /**
     * shared instance, used to query game actions
     */
    public static KeyCanvas instance;

    static {
        MultiME.classLoaded("hm");
        instance = null;
    }

    /**
     * constructor
     */
    public KeyCanvas() {
    }

    public void paint(Graphics g) {
    }

    public static final int mapKeyCode(int rawCode) {

        switch (rawCode) {
        //******** map TO KEY NUMBERS ***************//
        case Canvas.KEY_NUM0:
            return 0;
        case Canvas.KEY_NUM1:
            return 1;
        case Canvas.KEY_NUM2:
            return 2;
        case Canvas.KEY_NUM3:
            return 3;
        case Canvas.KEY_NUM4:
            return 4;
        case Canvas.KEY_NUM5:
            return 5;
        case Canvas.KEY_NUM6:
            return 6;
        case Canvas.KEY_NUM7:
            return 7;
        case Canvas.KEY_NUM8:
            return 8;
        case Canvas.KEY_NUM9:
            return 9;
        //******* map to pound and star *************//
        case Canvas.KEY_POUND:
            return 11;
        case Canvas.KEY_STAR:
            return 10;
        default:
            if (instance == null) {
                // create a canvas to query getGameAction
                instance = (new KeyCanvas());
            }
            int gameAction = instance.getGameAction(rawCode);
            switch (gameAction) {
            //**** map game actions to joystick values *************//
            case Canvas.UP:
                return 16;
            case Canvas.DOWN:
                return 17;
            case Canvas.LEFT:
                return 14;
            case Canvas.RIGHT:
                return 15;

            default:
                return 16383 + rawCode;
            }
        }
    }

    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this,keyCode);
    }
    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this,keyCode);
    }

    /**
     * Key event callback, empty here and meant to be overridden.
     * @param mappedKey key value from mapKeyCode
     * @param status 0 for pressed, 2 for repeated
     * @param rawCode device key code plus 16383
     */
    public synchronized void onKeyEvent(int mappedKey, int status, int rawCode) {
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hm");
        instance = null;
    }

    public void __keyPressed(int keyCode) {
        onKeyEvent(mapKeyCode(keyCode), 0, keyCode + 16383);
    }
    public void __keyRepeated(int keyCode) {
        onKeyEvent(mapKeyCode(keyCode), 2, keyCode + 16383);
    }
    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this,keyCode);
    }
    public void __keyReleased(int keyCode) {
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }

} // end class
