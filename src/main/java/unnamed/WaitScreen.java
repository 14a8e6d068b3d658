/*
 * Full-screen busy indicator that draws a centred logo and a strip animation, driven by a
 * background thread, then hands the display back to another screen. show makes the shared instance
 * current and starts a new animator; run steps the frame every 100 ms and repaints until
 * setReturnScreen clears running, and only the thread still stored in animator then switches to
 * returnScreen. All state is static, so a WaitScreen must be constructed before show, which relies
 * on display and instance.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.WMLEditor;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class WaitScreen extends Canvas implements Runnable, PublicKeys {
    static {
        MultiME.classLoaded("il");
    }

	private static boolean paused = false;
    private static boolean running = true;
    
    /**
     * Bounces 0,1,2,3,2,1,0 and picks which 17-pixel step of the strip image shows.
     */
    private static char frame = 0;
    private static Image waitImage = null;
    
    private static Displayable returnScreen = null;
    private static FakeDisplay display = null;
    private static WaitScreen instance = null;
    private static Thread animator = null;
    
    /**
     * Updates the shared display on every call but keeps the first instance; the image loads once
     * and only while OptionsScreen.busy is false, and a failed load leaves it null so paint skips
     * the strip.
     */
    public WaitScreen(FakeDisplay display) {
        WaitScreen.display = display;
        if (instance == null) instance = this;
        
        if (waitImage == null) {
        	if (!OptionsScreen.busy) {
		        try {
		        	waitImage = MultiME.createImage("/images/wait.png", "il");
		        }
		        catch (Exception ex) {
		            MultiME.out.println(ex.toString());
		        }
        	}
        }
    }
    
    public final void paint(Graphics g) {
    	g.setColor(WMLEditor.COLOR);
        g.fillRect(0, 0, super.getWidth(), super.getHeight());
        
    	g.setColor(0x00ffffff);
        
        int x = (super.getWidth() - WMLEditor.LOGO.getWidth()) / 2;
        int y = (super.getHeight() - WMLEditor.LOGO.getHeight()) / 2;
        g.drawImage(WMLEditor.LOGO, x, y, Graphics.TOP | Graphics.LEFT);
        
        // The strip sits 63 pixels below the logo's top, clipped to 101 by 16; frame 2 shifts the
        // image up 34 pixels so the third 16-pixel cell shows.
        y += 63;
        
        g.setClip(x, y, 101, 16);
        if (waitImage != null) g.drawImage(waitImage, x + 1, y - (frame * (16 + 1)), Graphics.TOP | Graphics.LEFT);
        
        g.setClip(0, 0, super.getWidth(), super.getHeight());
        
        // Clearing paused here lets an animator waiting in its pause loop continue once a frame
        // has been drawn.
        paused = false;
    }

    public final void run() {
        boolean cycle = true;
        
        // Comparing with animator makes a thread replaced by a later show stop on its next pass.
        while (running && animator == Thread.currentThread()) {
            try {
                while (paused) Thread.sleep(100);
                Thread.sleep(100);
            }
            catch (Exception ex) {}
            
            if (cycle) {
                frame++;
            }
            else {
                frame--;
            }
            
            if (frame >= 3) {
                cycle = false;
            }
            
            if (frame <= 0) {
                cycle = true;
            }
            
            super.repaint();
        }
        // a newer show() took over the animation and the switch
        if (animator != Thread.currentThread()) return;

        display.setCurrent(returnScreen);
        returnScreen = null;

    }
    
    /**
     * Setting running and replacing animator makes any older animator exit without switching
     * screens.
     */
    public static final void show(boolean scrollingUp) {
        display.setCurrent(instance);
        
        running = true;
        
        Thread wait = animator = new Thread(instance);
        wait.start();
    }
    
    /**
     * returnScreen is set before running is cleared so the animator finds it when its loop ends,
     * within about 100 ms.
     */
    public static final void setReturnScreen(Displayable screen) {
        returnScreen = screen;
        running = false;
    }

	/**
	 * Resets the static state to its initial values with running true; the animator field is left
	 * as it is.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("il");
		paused = false;
	    running = true;
	    
	    frame = 0;
	    waitImage = null;
	    
	    returnScreen = null;
	    display = null;
	    instance = null;
		
	}

	/**
	 * Key events go to MultiME's global handlers; the empty __ variants below take no action.
	 */
	public void keyPressed(int inputKey) {
		MultiME.globalKeyPressed(this, inputKey);
	}

	public void __keyPressed(int inputKey) {
	}

	public void keyRepeated(int inputKey) {
		MultiME.globalKeyRepeated(this, inputKey);
	}

	public void __keyRepeated(int inputKey) {
	}
	
	public void keyReleased(int inputKey) {
		MultiME.globalKeyReleased(this, inputKey);
	}

	public void __keyReleased(int inputKey) {
	}

	/**
	 * Same reset as above but with running false, which also ends a running animator's loop.
	 */
	public static void staticSuperCleaningRoutine() {
		paused = false;
	    running = false;
	    
	    frame = 0;
	    waitImage = null;
	    
	    returnScreen = null;
	    display = null;
	    instance = null;
	    
	}
}
