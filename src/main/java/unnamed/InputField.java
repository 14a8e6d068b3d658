package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import com.zendator.newola.main.OlaMIDlet;

// a text field drawn on the canvas; editing happens in the phone's text box
public final class InputField extends UiItem
{
	public String label;
	public String text;
	public String hint;
	public int mode;
	public int maxLength = 50;
	public int rowHeight = 20;
	public boolean multiline;
	public boolean framed = true;
	public boolean readOnly;
	public Action confirmAction;
	public Action refreshAction;
	public Action taskAction;

	// mode 0 = any text, 1 = numbers, 2 = password
	public InputField(String label, String text, int x, int y, int width, int mode)
	{
		this.label = label;
		this.text = text == null ? "" : text;
		this.x = x;
		this.y = y;
		this.width = width;
		this.mode = mode;
		height = 20;
	}

	public final void initLayout()
	{
		height = 20;
		text = "";
	}

	public final void setText(String text)
	{
		this.text = text == null ? "" : text;
		if (refreshAction != null)
			refreshAction.execute();
	}

	public final void clear()
	{
		setText("");
	}

	public final void updateCaret()
	{
		if (refreshAction != null)
			refreshAction.execute();
	}

	// a read-only field shows its label as its text
	public final void makeReadOnly()
	{
		readOnly = true;
		focusable = false;
		text = label;
		label = "";
	}

	// opens the phone's text box; its OK writes the text back
	public final void edit()
	{
		int constraints = mode == 1 ? TextField.NUMERIC : mode == 2 ? TextField.PASSWORD : TextField.ANY;
		String title = label != null && label.length() > 0 ? label : hint != null ? hint : "";
		MainCanvas.showInput(title, text, maxLength, constraints);
		MainCanvas.inputBox.action = new Action() {
			public void execute()
			{
				setText(MainCanvas.inputBox.getString());
			}
		};
		OlaMIDlet.display.setCurrent(MainCanvas.inputBox);
	}

	public final void paintContent(Graphics g)
	{
		TextRenderer.setNormalFont();
		g.setColor(0);
		if (label != null && label.length() > 0)
			TextRenderer.drawString(g, label, x, y - 14, 0);
		g.setColor(0xffffff);
		if (!readOnly)
			g.fillRect(x, y, width, height);
		if ((framed || focused) && !readOnly)
			MainCanvas.drawBorder(g, focused ? MainCanvas.shadeLight[30] : MainCanvas.shadeDark[30], x, y, width, height);
		if (focused)
		{
			g.setColor(MainCanvas.shadeDark[20]);
			g.drawRect(x + 1, y + 1, width - 3, height - 3);
		}
		String shown = text;
		if (mode == 2)
		{
			StringBuffer stars = new StringBuffer();
			for (int i = 0; i < text.length(); i++)
				stars.append('*');
			shown = stars.toString();
		}
		if (shown.length() == 0 && hint != null && !focused)
			shown = hint;
		g.setClip(x + 1, y, width - 2, height);
		g.setColor(0);
		TextRenderer.drawString(g, shown, x + 3, y + (height - TextRenderer.getFontHeight()) / 2, 0);
		g.setClip(0, 0, MainCanvas.screenWidth(), MainCanvas.screenHeight());
	}

	public final void onKey(int key)
	{
		if (readOnly)
			return;
		if (key == 16 && confirmAction != null && text.length() > 0)
			confirmAction.execute();
		else if (key == 16 || key <= 9 || key >= 32)
			edit();
	}

	public final void onPointerReleased(int px, int py)
	{
		if (!readOnly)
			edit();
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
