package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class OlaButton extends UiItem
{

    public String label;
    public Action action;
    private int pressTimer = 0;

    static
    {
        MultiME.classLoaded("fx");
    }

    public OlaButton(String var_label, Action var_action, int var_x, int var_y, int var_width, int var_height)
    {
        label = var_label;
        action = var_action;
        x = var_x;
        y = var_y;
        width = var_width;
        height = var_height;
    }

    public final void onActivate()
    {
    }

    public final void draw(Graphics var_graphics)
    {
        if(pressTimer > 0)
            MainCanvas.drawBorder(var_graphics, MainCanvas.shadeLight[10], x, y, width, height);
        else
            MainCanvas.drawPanel(var_graphics, x, y, width, height);
        var_graphics.setClip(x - 1, y - 1, width + 2, height + 2);
        if(focused)
            TextRenderer.setFocusedFont();
        else
            TextRenderer.setNormalFont();
        TextRenderer.drawString(var_graphics, label, x + width / 2, y + 4, 2);
        if(focused)
        {
            var_graphics.setColor(MainCanvas.shadeLight[20]);
            var_graphics.drawRect(x + 1, y + 1, width - 3, height - 2);
            MainCanvas.drawBorder(var_graphics, MainCanvas.shadeLight[30], x, y, width, height + 1);
        }
        var_graphics.setClip(0, 0, MainCanvas.screenWidth(), MainCanvas.screenHeight());
    }

    // The press is shown for a few ticks before the action runs
    public final void update()
    {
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

    public final void onKey(int keyCode)
    {
        if(keyCode == 16)
            pressTimer = 3;
        
    }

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
