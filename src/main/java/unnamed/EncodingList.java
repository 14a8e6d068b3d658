package unnamed;

import javax.microedition.lcdui.List;

import multime.MultiME;

/** List of the enabled encodings; modes[i] is the encoding number of entry i */
public final class EncodingList extends List {

    public int[] modes;

    static {
        MultiME.classLoaded("hw");
    }

    public EncodingList(String title) {
        super(title, List.IMPLICIT);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hw");
    }

    public static void staticSuperCleaningRoutine() {}
}
