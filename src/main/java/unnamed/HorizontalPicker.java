/*
 * Draws a one-line picker that shows one string from items between a left and a right arrow zone,
 * each 18 pixels wide, and steps the selection with wrap-around. A key arms a per-arrow timer that
 * update() counts down, while a pointer press only records which arrow looks pressed and the
 * release picks the direction. draw reads the timers and pressedSide to shift the pressed arrow by
 * one pixel, so update must be called each frame for key presses to take effect.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class HorizontalPicker extends UiItem {
    
    static {
        MultiME.classLoaded("jf");
    }
    
    /**
     * Caption drawn 13 pixels above the box; null or empty skips it.
     */
    public String label = "";
    
    /**
     * Must be non-empty: the selection wraps by modulo items.length and getSelected indexes it
     * directly.
     */
    public String[] items;
    public int    selectedIndex = 0;
    
    /**
     * 0 none, 1 left arrow held, 2 right arrow held by the pointer; every release clears it.
     */
    private int   pressedSide = 0;
    /**
     * Frames left for the key-driven arrow animation; onKey sets 3 and update applies the step
     * when the count reaches 1.
     */
    private int   leftArrowTimer  = 0;
    private int   rightArrowTimer = 0;
    
    
    public HorizontalPicker(String[] items, String title, int x, int y, int w, int h) {
        this.items = items;
        label = title;
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }
    
    
    /**
     * Sets the index of the matching item; with duplicates the last match wins, and null or no
     * match keeps the current choice.
     */
    public final void select(String value) {
        
        if (value == null) {
            return;
        }
        
        for (int i = 0; i < items.length; ++i) {
            if (value.equals( items[i] )) {
                selectedIndex = i;
            }
        }        
    }
    
    public final String getSelected() {
        return items[selectedIndex];
    }
    
    public final void onEnter() {
    }
    
    public final void draw(Graphics g) {
        
        MainCanvas.drawSplitPanel(g, x, y, width, height, 4);
        
        g.setColor(MainCanvas.shadeDark[30]);
        
        g.fillRect(x + 18, y + 1,     1, height - 2);
        g.fillRect((x + width) - 18, y + 1, 1, height - 2);
        
        if (label != null && label.length() > 0) {
            
            TextRenderer.setNormalFont();
            TextRenderer.drawString(g, label, x, y - 13, 0 );
        }
        
        if (focused) {
            TextRenderer.setFocusedFont();
        } else {
            TextRenderer.setNormalFont();
        }
        
        // Text is centred when narrower than width minus 30; otherwise it is left-aligned 20
        // pixels in and clipped to width minus 40, so width 100 clips to 60 pixels starting at
        // x+20.
        if ( width - 30 > TextRenderer.stringWidth( items[selectedIndex] ) ) {
            TextRenderer.drawString(g, items[selectedIndex], x + (width / 2), y + ((height - TextRenderer.getFontHeight()) / 2), 2 );
        } else { // too wide: clip between the arrows
            g.setClip( x + 18 + 2, y , width - (18 * 2) - (1* 4), height);
            TextRenderer.drawString(g, items[selectedIndex], x + 2 + 18, y + ((height - TextRenderer.getFontHeight()) / 2), 0 );
            // Restores a full-screen clip, which also drops any clip the caller had set.
            g.setClip(0, 0, MainCanvas.screenWidth(), MainCanvas.screenHeight());
        }
        
        g.setColor(MainCanvas.shadeDark[30]);
        
        int ox = 0;
        
        if (leftArrowTimer > 0 || pressedSide == 1) {
            ox = 1;
        }
        
        // Right arrow origin; with width 100 the triangle spans x+87 to x+94, or one pixel further
        // right while pressed.
        int rx = width - 18;
        
        if (rightArrowTimer > 0 || pressedSide == 2) {
            rx += 1;
        }
        
        int arrowHalf = 3;
        
        g.fillTriangle(x + 4 + ox,                 y + (height / 2),        x + 3 + 8 + ox, y + (height / 2) - arrowHalf, x + 11 + ox, y + (height / 2) + arrowHalf + 1);
        g.fillTriangle(x + 5 + rx, y + (height / 2) - arrowHalf, x + 5 + rx,             y + (height / 2) + arrowHalf + 1, x + 11 + 1 + rx, y + (height / 2));
        
        if (focused) {
            g.setColor(MainCanvas.shadeLight[20]);
            g.drawRect(x + 1, y + 1, width - 3, height - 2);
            
            MainCanvas.drawBorder(g, MainCanvas.shadeLight[30], x, y, width, height + 1 );
        } else {
            MainCanvas.drawBorder(g, MainCanvas.shadeDark[30], x, y, width, height);
        }
    }
    
    public final String getListName() {
        return "horizontalList";
    }
    
    /**
     * Key 14 arms the left timer and 15 the right; the index moves later, in update.
     */
    public final void onKey(int key) {
        
        if (key == 14 ) {
            leftArrowTimer = 3;
        } else if (key == 15) {
            rightArrowTimer = 3;
        }
        
    }
    
    public final void onPointerPressed(int px, int py) {
        
        // Bounds are inclusive, so each arrow zone covers 19 pixel columns counting both edges.
        if (px >= x && px <= ((x + 18)) && py >= y && py <= ( (y + height) ) ) {
            pressedSide = 1;
        } else {
            if (px >= ((x + width) - 18) && px <= (x + width) && py >= y && py <= (y + height) ) {
                pressedSide = 2;
            }
        }
    }
    
    
    /**
     * The direction comes from where the pointer is released, not where it was pressed; a release
     * outside both zones changes nothing.
     */
    public final void onPointerReleased(int px, int py) {

        
        if (px >= x && px <= (x + 18) && py >= y && py <= (y + height) ) {
            selectedIndex = (selectedIndex + (items.length - 1)) % items.length;
        } else {
            if (px >= ((x + width) - 18) && px <= (x + width) && py >= y && py <= (y + height) ) {
                selectedIndex = (selectedIndex + 1) % items.length;
            }
        }
        
        pressedSide = 0;
    }
    
    
    
    /**
     * A timer of 3 becomes 2 on the first call, 1 on the second, which applies the step, and 0 on
     * the third; with 3 items at index 0 a left key gives (0+3-1)%3 = 2.
     */
    public final void update() { // the per-frame step the container calls
        
        if (leftArrowTimer > 0) {
            --leftArrowTimer;
        }
        
        if (leftArrowTimer == 1) {
            selectedIndex = (selectedIndex + items.length - 1) % items.length;
        }
        
        if (rightArrowTimer > 0) {
            --rightArrowTimer;
        }
        
        if (rightArrowTimer == 1) {
            selectedIndex = (selectedIndex + 1) % items.length;
        }
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jf");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
