package unnamed;

import javax.microedition.lcdui.Graphics;

// the row of tabs on top of the buddy screen; each title shows one view
public final class TabBar extends UiItem
{
	public String[] titles;
	public UiItem[] views;
	public boolean[] highlighted;
	public int selectedIndex;
	public ActionHub listener;

	public TabBar(String[] titles, UiItem[] views, int x, int y, int width)
	{
		this.titles = titles;
		this.views = views;
		highlighted = new boolean[titles.length];
		this.x = x;
		this.y = y;
		this.width = width;
		height = 18;
		focusable = false;
	}

	public final String getListName()
	{
		return "olaTab";
	}

	public final void insertTab(String title, UiItem view, int index)
	{
		if (indexOf(title) >= 0)
			return;
		if (index > titles.length)
			index = titles.length;
		String[] newTitles = new String[titles.length + 1];
		UiItem[] newViews = new UiItem[titles.length + 1];
		boolean[] newHighlighted = new boolean[titles.length + 1];
		System.arraycopy(titles, 0, newTitles, 0, index);
		System.arraycopy(views, 0, newViews, 0, index);
		System.arraycopy(highlighted, 0, newHighlighted, 0, index);
		newTitles[index] = title;
		newViews[index] = view;
		System.arraycopy(titles, index, newTitles, index + 1, titles.length - index);
		System.arraycopy(views, index, newViews, index + 1, titles.length - index);
		System.arraycopy(highlighted, index, newHighlighted, index + 1, titles.length - index);
		if (selectedIndex >= index && titles.length > 0)
			selectedIndex++;
		titles = newTitles;
		views = newViews;
		highlighted = newHighlighted;
	}

	public final void addTab(String title, UiItem view)
	{
		insertTab(title, view, titles.length);
	}

	public final void addTab(String title, UiItem view, int index)
	{
		insertTab(title, view, index);
	}

	public final void removeTab(String title)
	{
		int index = indexOf(title);
		if (index < 0)
			return;
		String[] newTitles = new String[titles.length - 1];
		UiItem[] newViews = new UiItem[titles.length - 1];
		boolean[] newHighlighted = new boolean[titles.length - 1];
		System.arraycopy(titles, 0, newTitles, 0, index);
		System.arraycopy(views, 0, newViews, 0, index);
		System.arraycopy(highlighted, 0, newHighlighted, 0, index);
		System.arraycopy(titles, index + 1, newTitles, index, newTitles.length - index);
		System.arraycopy(views, index + 1, newViews, index, newTitles.length - index);
		System.arraycopy(highlighted, index + 1, newHighlighted, index, newTitles.length - index);
		titles = newTitles;
		views = newViews;
		highlighted = newHighlighted;
		if (selectedIndex >= titles.length)
			selectedIndex = titles.length - 1;
		else if (selectedIndex > index)
			selectedIndex--;
		refresh();
	}

	public final void selectTab(String title)
	{
		int index = indexOf(title);
		if (index < 0)
			return;
		selectedIndex = index;
		refresh();
	}

	public final void selectNext()
	{
		selectedIndex = (selectedIndex + 1) % titles.length;
		refresh();
	}

	public final void selectPrevious()
	{
		selectedIndex = (selectedIndex + titles.length - 1) % titles.length;
		refresh();
	}

	// marks a tab that got news until it is shown
	public final void highlight(String title)
	{
		int index = indexOf(title);
		if (index >= 0 && index != selectedIndex)
			highlighted[index] = true;
	}

	public final void refresh()
	{
		highlighted[selectedIndex] = false;
		if (listener != null)
			listener.switchTo(titles[selectedIndex]);
	}

	private int indexOf(String title)
	{
		for (int i = 0; i < titles.length; i++)
			if (titles[i].equals(title))
				return i;
		return -1;
	}

	public final void paintContent(Graphics g)
	{
		MainCanvas.drawSplitPanel(g, x, y, width, height, 4);
		int tx = x + 2;
		for (int i = 0; i < titles.length && tx < x + width; i++)
		{
			int w = TextRenderer.stringWidth(titles[i]) + 8;
			if (i == selectedIndex)
			{
				MainCanvas.drawPanel(g, tx, y + 1, w, height - 2);
				TextRenderer.setFocusedFont();
			}
			else
			{
				TextRenderer.setNormalFont();
			}
			g.setColor(highlighted[i] ? 0xff0000 : 0);
			TextRenderer.drawString(g, titles[i], tx + 4, y + (height - TextRenderer.getFontHeight()) / 2, 0);
			tx += w + 2;
		}
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
