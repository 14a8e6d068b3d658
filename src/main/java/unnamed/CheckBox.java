package unnamed;

import javax.microedition.lcdui.Graphics;

// a check box with its label; select or a tap toggles it
public final class CheckBox extends UiItem
{
	public String label;
	public boolean selected;

	public CheckBox(String label)
	{
		this.label = label;
		width = 14 + TextRenderer.stringWidth(label) + 4;
		height = 14;
	}

	public final void paintContent(Graphics g)
	{
		g.setColor(focused ? MainCanvas.shadeLight[30] : MainCanvas.shadeDark[30]);
		g.drawRect(x, y, 12, 12);
		if (focused)
			g.drawRect(x - 1, y - 1, 14, 14);
		if (selected)
		{
			g.fillRect(x + 3, y + 3, 7, 7);
		}
		if (focused)
			TextRenderer.setFocusedFont();
		else
			TextRenderer.setNormalFont();
		g.setColor(0);
		TextRenderer.drawString(g, label, x + 17, y, 0);
	}

	public final void onKey(int key)
	{
		if (key == 16)
			selected = !selected;
	}

	public final void onPointerReleased(int px, int py)
	{
		selected = !selected;
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
