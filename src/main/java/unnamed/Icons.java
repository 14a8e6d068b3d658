package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/** the 27 file and menu icons, cut from the strip /images/icons.png (16x16 cells) */
public final class Icons {

    public static Image[] images = new Image[27];

    static {
        MultiME.classLoaded("hs");
    }

    public static final void load() {
        Image strip = null;
        try {
            strip = MultiME.createImage("/images/icons.png", "hs");
        } catch (Exception e) {
            MultiME.out.println(e.toString());
        }
        for (int i = 0; i < images.length; i++) {
            // distinct immutable images: FileBrowser tells them apart by reference
            if (strip != null && strip.getWidth() >= (i + 1) * 16) {
                images[i] = Image.createImage(strip, i * 16, 0, 16, 16, 0);
            } else {
                images[i] = Image.createImage(Image.createImage(16, 16));
            }
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hs");
        images = new Image[27];
    }

    public static void staticSuperCleaningRoutine() {
        images = null;
    }
}
