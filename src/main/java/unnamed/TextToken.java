package unnamed;

import multime.MultiME;

public final class TextToken extends HtmlNode {

    private String text;

    static {
        MultiME.classLoaded("hh");
    }

    public TextToken(String text) {
        this.text = text;
    }

    public final String toString() {
        return text;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hh");
    }

    public static void staticSuperCleaningRoutine() {}
}
