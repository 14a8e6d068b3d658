package unnamed;

import multime.MultiME;

public final class Logger
{
	public static void log(String text)
	{
		MultiME.out.println(text);
	}

	public static void log(Throwable t)
	{
		MultiME.out.println(t.toString());
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
