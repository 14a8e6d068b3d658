package unnamed;

import javax.microedition.lcdui.Graphics;

// a pop-up list of menu items drawn over the screen it was opened from
public final class Menu extends UiContainer
{
	public int x;
	public int y;
	public int menuWidth;
	public Action closeAction;
	public MenuItem[] items = new MenuItem[0];
	public int[] separators = new int[0];
	public boolean closable = true;
	public int selectedIndex;
	private UiContainer background;

	public Menu(int x, int y, int width, Action closeAction)
	{
		this.x = x;
		this.y = y;
		this.menuWidth = width;
		this.closeAction = closeAction;
		background = MainCanvas.currentScreen;
		leftSoftKey = new MenuItem(TextResources.getInstance().select, new Action() {
			public void execute()
			{
				runSelected();
			}
		});
		rightSoftKey = new MenuItem(TextResources.getInstance().close, closeAction);
	}

	public final void addItem(MenuItem item)
	{
		MenuItem[] list = new MenuItem[items.length + 1];
		System.arraycopy(items, 0, list, 0, items.length);
		list[items.length] = item;
		items = list;
	}

	public final void runSelected()
	{
		if (selectedIndex >= items.length)
			return;
		// the item first: one that opens its own menu sets ActionHub.busy so that this close keeps it
		if (items[selectedIndex].command != null)
			items[selectedIndex].command.execute();
		if (closable && closeAction != null)
			closeAction.execute();
	}

	public final void paintContent(Graphics g)
	{
		if (background != null && background != this)
			background.paint(g);
		int h = items.length * 18 + 4;
		g.setColor(MainCanvas.shadeLight[10]);
		g.fillRect(x, y, menuWidth, h);
		MainCanvas.drawBorder(g, MainCanvas.shadeDark[30], x, y, menuWidth, h);
		for (int i = 0; i < items.length; i++)
		{
			int top = y + 2 + i * 18;
			if (i == selectedIndex)
			{
				MainCanvas.drawPanel(g, x + 2, top, menuWidth - 4, 18);
				TextRenderer.setFocusedFont();
			}
			else
			{
				TextRenderer.setNormalFont();
			}
			g.setColor(0);
			TextRenderer.drawString(g, items[i].text, x + 8, top + (18 - TextRenderer.getFontHeight()) / 2, 0);
			for (int j = 0; j < separators.length; j++)
			{
				if (separators[j] == i + 1 && i < items.length - 1)
				{
					g.setColor(MainCanvas.shadeDark[20]);
					g.drawLine(x + 4, top + 17, x + menuWidth - 5, top + 17);
				}
			}
		}
	}

	public final void onKeyEvent(int keycode)
	{
		super.onKeyEvent(keycode);
		if (items.length == 0)
			return;
		if (keycode == 12 || keycode == 2)
			selectedIndex = (selectedIndex + items.length - 1) % items.length;
		else if (keycode == 13 || keycode == 8)
			selectedIndex = (selectedIndex + 1) % items.length;
		else if (keycode == 16 || keycode == 5)
			runSelected();
	}

	public final void onPointerPressed(int px, int py)
	{
		super.onPointerPressed(px, py);
		if (px >= x && px < x + menuWidth && py >= y + 2 && py < y + 2 + items.length * 18)
		{
			selectedIndex = (py - y - 2) / 18;
			runSelected();
		}
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
