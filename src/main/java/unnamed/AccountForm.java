package unnamed;

import javax.microedition.lcdui.Form;

import multime.MultiME;

/**
 * The account screen SignInMenu opens (unreached, see LoginController).
 */
public final class AccountForm extends Form {
    public LoginController controller;

    static {
        MultiME.classLoaded("AccountForm");
    }

    public AccountForm(LoginController controller, Object account) {
        super(Messages.accountItem);
        this.controller = controller;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("AccountForm");
    }

    public static void staticSuperCleaningRoutine() {}
}
