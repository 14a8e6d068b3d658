package unnamed;

import multime.MultiME;

public final class CommentToken extends HtmlNode {

    private String text;

    static {
        MultiME.classLoaded("hl");
    }

    public CommentToken(String text) {
        this.text = text;
    }

    public final String toString() {
        return text;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hl");
    }

    public static void staticSuperCleaningRoutine() {}
}
