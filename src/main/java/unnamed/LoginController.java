package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import multime.MultiME;

/**
 * The sign-in screen that SignInMenu belongs to. No file of the tree makes one (SignInMenu is not
 * reached from MiniCommander); only the members SignInMenu uses are here.
 */
public abstract class LoginController extends Canvas {
    public Player player;
    public boolean connecting;
    public String loginName;
    public String password;
    public LoginController canvas;

    static {
        MultiME.classLoaded("LoginController");
    }

    public abstract void setResult(Object login);

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("LoginController");
    }

    public static void staticSuperCleaningRoutine() {}
}
