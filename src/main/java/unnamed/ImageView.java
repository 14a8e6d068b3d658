/*
 * A non-interactive item that paints a fixed image at its position, sized to the image, optionally
 * over a highlight box drawn behind it first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageView extends UiItem {
    public Image image;
    public boolean highlighted = false;
    public int highlightX = 0;
    public int highlightY = 0;
    public int highlightWidth = 0;
    public int highlightHeight = 0;
    
    public ImageView(Image image, int x, int y) {
    	// Marked disabled, and its key and pointer handlers do nothing.
    	enabled = false;
        this.image = image;
        this.x = x;
        this.y = y;
        width = image.getWidth();
        height = image.getHeight();
    }

    public final void dispose() {
        image = null;
    }

    public final void onKey(int key) {
    }

    public final void paintContent(Graphics g) {
        if (highlighted) {
    		// The clip trims two pixels from the top and bottom of the highlight box, so the fill
    		// and borders are cut there; y 10 and height 20 clip to rows 12 through 27.
    		setClip(highlightX, highlightY + 2, highlightWidth, highlightHeight - 4);
            g.setColor(MainCanvas.shadeLight[30]);
            g.fillRect(highlightX, highlightY, highlightWidth, highlightHeight);
            MainCanvas.drawBorder(g, MainCanvas.shadeLight[0], highlightX + 1, highlightY + 1, highlightWidth - 3, highlightHeight - 2);
            MainCanvas.drawBorder(g, MainCanvas.shadeLight[30], highlightX, highlightY, highlightWidth - 1, highlightHeight);
        }
        // Drawn after the highlight so the image lies on top; anchor 0 places it by its top-left
        // corner.
        g.drawImage(image, x, y, 0);
    }

    public final String getListName() {
        return "imageItem";
    }

	public final void onPointerPressed(int x, int y) {
	}
	
	public final void onPointerReleased(int x, int y) {
	}
}
