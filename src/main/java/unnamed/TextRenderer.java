package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// draws the canvas texts in one plain and one bold (focused) font
public final class TextRenderer
{
	private static Font normalFont;
	private static Font focusedFont;
	private static Font font;

	public static void init()
	{
		normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		focusedFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		font = normalFont;
	}

	public static void setNormalFont()
	{
		if (normalFont == null)
			init();
		font = normalFont;
	}

	public static void setFocusedFont()
	{
		if (normalFont == null)
			init();
		font = focusedFont;
	}

	// anchor 0 = left, 1 = right, 2 = centre; the text is always black (callers fill the background first)
	public static void drawString(Graphics g, String text, int x, int y, int anchor)
	{
		if (text == null)
			return;
		if (font == null)
			init();
		g.setFont(font);
		g.setColor(0);
		int horizontal = anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT;
		g.drawString(text, x, y, horizontal | Graphics.TOP);
	}

	public static int stringWidth(String text)
	{
		if (font == null)
			init();
		return text == null ? 0 : font.stringWidth(text);
	}

	public static int getFontHeight()
	{
		if (font == null)
			init();
		return font.getHeight();
	}

	public static String trimText(String text)
	{
		return text == null ? null : text.trim();
	}

	public static String convert(String text)
	{
		return text;
	}

	// splits the text into lines no wider than width
	public static String[] wrap(String text, int width)
	{
		ObjectList lines = new ObjectList();
		while (text.length() > 0)
		{
			int end = text.length();
			while (end > 1 && stringWidth(text.substring(0, end)) > width)
				end--;
			if (end < text.length())
			{
				int space = text.lastIndexOf(' ', end);
				if (space > 0)
					end = space + 1;
			}
			lines.add(text.substring(0, end).trim());
			text = text.substring(end);
		}
		String[] result = new String[lines.size];
		for (int i = 0; i < result.length; i++)
			result[i] = (String) lines.get(i);
		return result;
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
		normalFont = null;
		focusedFont = null;
		font = null;
	}
}
