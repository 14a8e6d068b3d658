/*
 * Draws a non-focusable, scrollable list of chat lines from a ChatEntry in fixed 16-pixel rows.
 * Each stored line starts with a one-character tag that picks its row background, and the rest is
 * drawn as text. scrollY is zero or negative; updateScroll jumps to the bottom, while handleKey
 * and scrollBy move in steps within the same bounds. updateThumb turns scrollY into the offset of
 * the red scroll thumb.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class ChatWindow extends UiItem
{
    public ChatEntry history;
    public int scrollY;
    private String currentLine;
    private int thumbPos;
    
    static {
        MultiME.classLoaded("gb");
    }
    
    public ChatWindow(final ChatEntry history, final int x, final int y, final int width, final int height) {
        this.scrollY = 0;
        this.currentLine = "";
        this.thumbPos = 0;
        this.focusable = false;
        this.history = history;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    
    public final void updateScroll() {
        if (this.history == null) {
            return;
        }
        // The bottom position is the height minus 16 pixels per line plus one spare row. For
        // example, height 160 with 12 lines gives 160 - 208 = -48, and it is clamped to 0 when the
        // lines fit.
        this.scrollY = this.height - 16 * (this.history.lineCount + 1);
        if (this.scrollY > 0) {
            this.scrollY = 0;
        }
        this.updateThumb();
    }
    
    public final void refresh() {
    }
    
    public final void draw(final Graphics graphics) {
        graphics.setClip(this.x, this.y, this.width, this.height);
        graphics.setColor(16777215);
        graphics.fillRect(this.x, this.y, this.width, this.height);
        if (this.history == null) {
            return;
        }
        int first;
        // The scroll picks only the first whole line. With scrollY -48 and height 160, first is 3
        // and last is 3 + 10 + 1 = 14, cut to 12.
        if ((first = -this.scrollY / 16) < 0) {
            first = 0;
        }
        int last;
        if ((last = first + this.height / 16 + 1) > this.history.lineCount) {
            last = this.history.lineCount;
        }
        for (int i = first; i < last; ++i) {
            TextRenderer.setNormalFont();
            this.currentLine = (String)this.history.lines.get(i);
            // The first character of each line selects its background colour
            if (this.currentLine.charAt(0) == 'a') {
                graphics.setColor(MainCanvas.shadeLight[30]);
            }
            else if (this.currentLine.charAt(0) == 'b') {
                graphics.setColor(16777215);
            }
            else if (this.currentLine.charAt(0) == 'd') {
                graphics.setColor(10615713);
            }
            else if (this.currentLine.charAt(0) == 'c') {
                TextRenderer.setFocusedFont();
                graphics.setColor(MainCanvas.shadeDark[20]);
            }
            else if (this.currentLine.charAt(0) == 'e') {
                graphics.setColor(65280);
            }
            // The band starts one pixel above the text and is placed relative to the first visible
            // line.
            graphics.fillRect(this.x + 4, this.y + 3 + (i - first) * 16 - 1, this.width - 8, 16);
            TextRenderer.drawString(graphics, this.currentLine.substring(1, this.currentLine.length()), this.x + 4, this.y + 3 + (i - first) * 16, 0);
        }
        graphics.setClip(0, 0, MainCanvas.screenWidth(), MainCanvas.screenHeight());
        MainCanvas.drawBorder(graphics, MainCanvas.shadeLight[0], this.x + 1, this.y + 1, this.width - 3, this.height - 2);
        MainCanvas.drawBorder(graphics, MainCanvas.shadeLight[30], this.x, this.y, this.width - 1, this.height);
        graphics.setColor(16711680);
        graphics.fillRect(this.x + this.width - 4, this.y + this.thumbPos + 2, 6, 6);
        graphics.setColor(11184810);
    }
    
    public final String getListName() {
        return "chatWindow";
    }
    
    public final void handleKey(final int key) {
        // Key 12 scrolls toward the top, stopping at 0. Key 13 scrolls down only when the lines
        // overflow the window, and stops at the bottom position.
        if (key == 12) {
            this.scrollY += 16;
            if (this.scrollY > 0) {
                this.scrollY = 0;
            }
        }
        else if (key == 13 && this.history != null && this.height - 16 * (this.history.lineCount + 1) < 0) {
            this.scrollY -= 16;
            if (this.scrollY < 0 && this.scrollY < this.height - 16 * (this.history.lineCount + 1)) {
                this.scrollY = this.height - 16 * (this.history.lineCount + 1);
            }
        }
        this.updateThumb();
    }
    
    @Override
	public final void onKey(final int key) {
        this.handleKey(key);
    }
    
    @Override
	public final void onPointerPressed(final int px, final int py) {
    }
    
    @Override
	public final void onPointerReleased(final int px, final int py) {
    }
    
    private void updateThumb() {
        if (this.history == null) {
            return;
        }
        // Content exactly fills the window: nothing to scroll
        if (this.height == 16 * (this.history.lineCount + 1)) {
            this.thumbPos = 0;
            return;
        }
        // The thumb offset runs from 0 at the top to height - 8 at the bottom. For example,
        // scrollY -48 with height 160 and bottom -48 gives -48 * 152 / -48 = 152.
        this.thumbPos = this.scrollY * (this.height - 8) / (this.height - 16 * (this.history.lineCount + 1));
    }
    
    /**
     * A positive amount scrolls toward the top. The clamps match handleKey, but scrolling down
     * does not require the lines to overflow first.
     */
    public final void scrollBy(final int amount) {
        this.scrollY += amount;
        if (this.scrollY > 0) {
            this.scrollY = 0;
        }
        if (this.scrollY < 0 && this.history != null && this.scrollY < this.height - 16 * (this.history.lineCount + 1)) {
            this.scrollY = this.height - 16 * (this.history.lineCount + 1);
        }
        this.updateThumb();
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gb");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
