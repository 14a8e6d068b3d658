/*
 * Shows a full-screen splash on its own thread, redrawing the logo on white every 50 ms while
 * drawStripes uncovers it band by band. After about 60 frames, or a key or pointer press, a
 * please-wait message is drawn, the screen size is cached in MainCanvas and the MIDlet display is
 * refreshed. The loop and the input handlers share the running and waitingForInput flags.
 */
package unnamed;

import com.zendator.newola.main.OlaMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import multime.MultiME;

public final class OlaSplashScreen extends GameCanvas implements Runnable
{
    static
    {
        MultiME.classLoaded("kz");
    }
    
    public OlaSplashScreen()
    {
        super(false);
        frameCounter = 0;
        stripeIndex = 0;
        stripeLimit = 0;
        stripeStep = 0;
        stripeSize = 10;
        stripeOffset = 1;
        stripeDelta = 1;
        stripeCount = 160 / stripeSize;
        running = true;
        waitingForInput = false;
        setFullScreenMode(true);
        graphics = getGraphics();
        screenWidth = getWidth();
        screenHeight = getHeight();
        try
        {
            logoImage = MultiME.createImage("/graphics/olalogo.png", "kz");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Raises the logo a fifth of its height above screen centre; drawFrame and drawStripes
        // both use this offset.
        logoOffset = logoImage.getHeight() / 5;
        // Half the logo height in stripes, plus one, replaces the earlier 160-pixel estimate; a
        // 100-pixel logo gives 50 / 10 + 1 = 6 bands.
        stripeCount = (logoImage.getHeight() / 2) / stripeSize + 1;
        if (getKeyCode(FIRE) == -20)
        {
            MainCanvas.altKeys = true;
        } else
        {
            MainCanvas.altKeys = false;
        }
        TextRenderer.init();
        // The thread starts last because run draws with the image, sizes and text renderer set up
        // above.
        new Thread(this).start();
    }
    
    public final void run()
    {
        while (running) 
        {
            drawFrame();
            if (!waitingForInput && stripeIndex < stripeCount)
            {
                drawStripes();
            }
            flushGraphics();
            frameCounter++;
            if (frameCounter > 30)
            {
                waitingForInput = false;
            }
            // The loop ends once the counter reaches 61, so the splash lasts at least about 61 ×
            // 50 ms ≈ 3 s unless input stops it sooner.
            if (frameCounter > 60)
            {
                running = false;
            }
            try
            {
                Thread.sleep(50L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        // One last frame carries the please-wait text before the display is handed back and the
        // logo released.
        drawFrame();
        graphics.setColor(255);
        TextRenderer.drawString(graphics, TextResources.getInstance().pleaseWait, screenWidth / 2, screenHeight * 4 / 5, 2);
        flushGraphics();
        MainCanvas.widthCache = getWidth();
        MainCanvas.heightCache = getHeight();
        OlaMIDlet.refreshDisplay();
        releaseResources();
    }
    
    private void drawFrame()
    {
        screenWidth = getWidth();
        screenHeight = getHeight();
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(logoImage, screenWidth / 2, screenHeight / 2 - logoOffset, Graphics.HCENTER | Graphics.VCENTER);
    }
    
    public final void keyPressed(int keycode)
    {
        // With waitingForInput clear, any press stops the loop after the current frame.
        if (waitingForInput)
        {
            waitingForInput = false;
        } else
        {
            running = false;
        }
    }
    
    // uncovers the logo in white stripes spreading out from its middle
    private void drawStripes()
    {
        stripeBaseY = screenHeight / 2 - logoOffset;
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, screenWidth, stripeBaseY - stripeSize / 2 - stripeIndex * stripeSize);
        graphics.fillRect(0, stripeBaseY + stripeSize / 2 + stripeIndex * stripeSize, screenWidth, (screenHeight - stripeBaseY) + stripeSize / 2 + stripeIndex * stripeSize);
        int y = stripeBaseY - stripeSize / 2 - stripeIndex * stripeSize;
        // Each band is two white bars of height stripeSize/2 - stripeOffset at its top and bottom
        // edges; with size 10 and offset 1 the bars are 4 px and the logo shows through a 2 px
        // gap, widening to 8 px at offset 4.
        graphics.fillRect(0, y, screenWidth, stripeSize / 2 - stripeOffset);
        y += 10 - (stripeSize / 2 - stripeOffset);
        graphics.fillRect(0, y, screenWidth, stripeSize / 2 - stripeOffset);
        y = stripeBaseY - stripeSize / 2 + stripeIndex * stripeSize;
        graphics.fillRect(0, y, screenWidth, stripeSize / 2 - stripeOffset);
        y += 10 - (stripeSize / 2 - stripeOffset);
        graphics.fillRect(0, y, screenWidth, stripeSize / 2 - stripeOffset);
        stripeOffset += stripeDelta;
        // With stripeLimit 0 a band finishes as soon as the offset reaches half the stripe size:
        // the index moves out one band and the offset restarts at 0, so the first band takes 4
        // frames and each later one 5.
        if (stripeOffset >= stripeSize / 2 || stripeOffset <= 0)
        {
            if (stripeStep >= stripeLimit)
            {
                stripeOffset = 0;
                stripeIndex++;
                stripeDelta = 1;
                stripeStep = 0;
                return;
            }
            stripeStep++;
            stripeDelta = -stripeDelta;
        }
    }
    
    public final void pointerReleased(int x, int y)
    {
        if (waitingForInput) 
        {
            waitingForInput = false;
        } else
        {
            running = false;
        }
    }
    
    private void releaseResources()
    {
        // Clears input state and drops the logo reference so its memory can be reclaimed before
        // the main screen runs.
        MainCanvas.resetInput();
        logoImage = null;
        System.gc();
    }
    
    private int screenWidth;
    private int screenHeight;
    private int logoOffset;
    private int stripeIndex;
    private int stripeLimit;
    private int stripeStep;
    private int stripeSize;
    private int stripeOffset;
    private int stripeBaseY;
    private int stripeDelta;
    private int stripeCount;
    private int frameCounter;
    private boolean running;
    private boolean waitingForInput;
    private Image logoImage;
    private Graphics graphics;
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("kz");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
