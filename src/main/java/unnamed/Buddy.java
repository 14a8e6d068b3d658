package unnamed;

// one contact, room member, album row or chat target
public final class Buddy
{
	public String name;
	public String alias;
	public int type;
	public String statusMessage;
	public int statusCode = 1;
	public String groupName;
	public boolean alert;
	public boolean marked;

	public Buddy()
	{
	}

	public Buddy(String name)
	{
		this.name = name;
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
