package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class HorizontalPicker extends UiItem {
    
    static {
        MultiME.classLoaded("jf");
    }
    
    public String label = "";
    
    public String[] items;
    public int    selectedIndex = 0;
    
    private int   pressedSide = 0;
    private int   leftArrowTimer  = 0;
    private int   rightArrowTimer = 0;
    
    
    public HorizontalPicker(String[] items, String title, int x, int y, int w, int h) {
        this.items = items;
        label = title;
        this.left = x;
        this.top = y;
        this.width = w;
        this.height = h;
    }
    
    
    public final void select(String value) {
        
        if (value == null) {
            return;
        }
        
        for (int x = 0; x < items.length; ++x) {
            if (value.equals( items[x] )) {
                selectedIndex = x;
            }
        }        
    }
    
    public final String getSelected() {
        return items[selectedIndex];
    }
    
    public final void onEnter() {
    }
    
    public final void draw(Graphics g) {
        
        GameData.drawBox(g, left, top, width, height, 4);
        
        g.setColor(GameData.darkShades[30]);
        
        g.fillRect(left + 18, top + 1,     1, height - 2);
        g.fillRect((left + width) - 18, top + 1, 1, height - 2);
        
        if (label != null && label.length() > 0) {
            
            TextRenderer.setNormalStyle();
            TextRenderer.drawText(g, label, left, top - 13, 0 );
        }
        
        if (focused) {
            TextRenderer.setFocusedStyle();
        } else {
            TextRenderer.setNormalStyle();
        }
        
        if ( width - 30 > TextRenderer.textWidth( items[selectedIndex] ) ) {
            TextRenderer.drawText(g, items[selectedIndex], left + (width / 2), top + ((height - TextRenderer.lineHeight()) / 2), 2 );
        } else { // too wide: clip between the arrows
            g.setClip( left + 18 + 2, top , width - (18 * 2) - (1* 4), height);
            TextRenderer.drawText(g, items[selectedIndex], left + 2 + 18, top + ((height - TextRenderer.lineHeight()) / 2), 0 );
            g.setClip(0, 0, GameData.screenWidth(), GameData.screenHeight());
        }
        
        g.setColor(GameData.darkShades[30]);
        
        int ox = 0;
        
        if (leftArrowTimer > 0 || pressedSide == 1) {
            ox = 1;
        }
        
        int rx = width - 18;
        
        if (rightArrowTimer > 0 || pressedSide == 2) {
            rx += 1;
        }
        
        int arrowHalf = 3;
        
        g.fillTriangle(left + 4 + ox,                 top + (height / 2),        left + 3 + 8 + ox, top + (height / 2) - arrowHalf, left + 11 + ox, top + (height / 2) + arrowHalf + 1);
        g.fillTriangle(left + 5 + rx, top + (height / 2) - arrowHalf, left + 5 + rx,             top + (height / 2) + arrowHalf + 1, left + 11 + 1 + rx, top + (height / 2));
        
        if (focused) {
            g.setColor(GameData.lightShades[20]);
            g.drawRect(left + 1, top + 1, width - 3, height - 2);
            
            GameData.drawFrame(g, GameData.lightShades[30], left, top, width, height + 1 );
        } else {
            GameData.drawFrame(g, GameData.darkShades[30], left, top, width, height);
        }
    }
    
    public final String getListType() {
        return "horizontalList";
    }
    
    public final void onKey(int command) {
        
        if (command == 14 ) {
            leftArrowTimer = 3;
        } else if (command == 15) {
            rightArrowTimer = 3;
        }
        
    }
    
    public final void onPointerPressed(int x, int y) {
        
        if (x >= left && x <= ((left + 18)) && y >= top && y <= ( (top + height) ) ) {
            pressedSide = 1;
        } else {
            if (x >= ((left + width) - 18) && x <= (left + width) && y >= top && y <= (top + height) ) {
                pressedSide = 2;
            }
        }
    }
    
    
    public final void onPointerReleased(int x, int y) {

        
        if (x >= left && x <= (left + 18) && y >= top && y <= (top + height) ) {
            selectedIndex = (selectedIndex + (items.length - 1)) % items.length;
        } else {
            if (x >= ((left + width) - 18) && x <= (left + width) && y >= top && y <= (top + height) ) {
                selectedIndex = (selectedIndex + 1) % items.length;
            }
        }
        
        pressedSide = 0;
    }
    
    
    
    public final void tick() {
        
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
