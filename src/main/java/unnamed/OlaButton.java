/*
 * Draws a labelled push button and runs its Action shortly after a key or pointer press. A press
 * only arms pressTimer. update is called once per tick, counts the timer down and fires the
 * action, and draw shows the sunk look while the timer is non-zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class OlaButton extends UiItem
{

    public String label;
    public Action action;
    /**
     * Ticks left in the press; 0 means idle.
     */
    private int pressTimer = 0;

    static
    {
        MultiME.classLoaded("fx");
    }

    public OlaButton(String label, Action action, int x, int y, int width, int height)
    {
        this.label = label;
        this.action = action;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void onActivate()
    {
    }

    public final void draw(Graphics g)
    {
        if(pressTimer > 0)
            MainCanvas.drawBorder(g, MainCanvas.shadeLight[10], x, y, width, height);
        else
            MainCanvas.drawPanel(g, x, y, width, height);
        // While drawing, clips to the button plus a one-pixel margin, then restores the clip to
        // the whole screen.
        g.setClip(x - 1, y - 1, width + 2, height + 2);
        if(focused)
            TextRenderer.setFocusedFont();
        else
            TextRenderer.setNormalFont();
        TextRenderer.drawString(g, label, x + width / 2, y + 4, 2);
        if(focused)
        {
            g.setColor(MainCanvas.shadeLight[20]);
            g.drawRect(x + 1, y + 1, width - 3, height - 2);
            MainCanvas.drawBorder(g, MainCanvas.shadeLight[30], x, y, width, height + 1);
        }
        g.setClip(0, 0, MainCanvas.screenWidth(), MainCanvas.screenHeight());
    }

    // The press is shown for a few ticks before the action runs
    public final void update()
    {
        // A press sets 3. The next update gives 2, and the one after gives 1, which runs the
        // action and drops the timer to 0. A null action lets it fall to 0 without firing.
        if(pressTimer > 0)
        {
            pressTimer--;
        }
        if(pressTimer == 1 && action != null)
        {
            action.execute();
            pressTimer = 0;
        }
    }

    public final String getListName()
    {
        return "olaButton";
    }

    /**
     * Only key code 16 arms the press.
     */
    public final void onKey(int keyCode)
    {
        if(keyCode == 16)
            pressTimer = 3;
        
    }

    /**
     * Edges count as inside the button.
     */
    public final void onPointerPressed(int x, int y)
    {
    	if(x >= this.x && x <= this.x + this.width && y >= this.y && y <= this.y + this.height)
        {
            pressTimer = 3;
        }
    }

    public final void onPointerReleased(int x, int y)
    {
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fx");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
