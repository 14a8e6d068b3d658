package unnamed;

// the transcript of one chat; each line starts with its style character
public final class ChatEntry
{
	// emoticon codes of the 4 x 7 smiley panel, row by row
	public static String[] symbols = { ":)", ":(", ";)", ":D", ":P", ":O", ":x", ":-/", ":\">", ":((", "B-)", ":-S",
			">:)", ":))", "=((", ":-*", "8-|", "/:)", "=))", "O:-)", ":-B", "=;", ":-c", "~X(", ":-h", ":-t", "8->",
			"I-)" };

	public String name;
	public ObjectList lines = new ObjectList();
	public int lineCount;
	private int width;

	// offline: opened for offline messages (not used further)
	public ChatEntry(String name, int width, boolean offline)
	{
		this.name = name;
		this.width = width;
	}

	public final void addMessage(char style, String sender, String text)
	{
		addMessage(style, sender + ": " + text);
	}

	// one line per row of the chat window, word-wrapped as TextRenderer draws it
	public final void addMessage(char style, String text)
	{
		String[] rows = TextRenderer.wrap(text, width - 8);
		for (int i = 0; i < rows.length; i++)
		{
			lines.add(style + rows[i]);
			lineCount++;
		}
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
