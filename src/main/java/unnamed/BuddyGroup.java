package unnamed;

// one group of the buddy list (also a chat room or a photo box)
public final class BuddyGroup
{
	public String name;
	public String summary;
	public String key;
	public Buddy[] buddies = new Buddy[0];
	public boolean expanded;
	public boolean marked;
	public int position;
	public int onlineCount;
	public int type;

	public BuddyGroup()
	{
	}

	public BuddyGroup(String name)
	{
		this.name = name;
		summary = name;
	}

	// online buddies first, then by name
	public final void add(Buddy buddy)
	{
		int i = 0;
		while (i < buddies.length && !(buddy.type == 2 && buddies[i].type != 2
				|| (buddy.type == 2) == (buddies[i].type == 2) && comesBefore(buddy.name, buddies[i].name)))
			i++;
		Buddy[] list = new Buddy[buddies.length + 1];
		System.arraycopy(buddies, 0, list, 0, i);
		list[i] = buddy;
		System.arraycopy(buddies, i, list, i + 1, buddies.length - i);
		buddies = list;
	}

	public final void remove(String name)
	{
		for (int i = 0; i < buddies.length; i++)
			if (buddies[i].name.equals(name))
			{
				Buddy[] list = new Buddy[buddies.length - 1];
				System.arraycopy(buddies, 0, list, 0, i);
				System.arraycopy(buddies, i + 1, list, i, list.length - i);
				buddies = list;
				return;
			}
	}

	public final void setBuddies(Buddy[] list)
	{
		buddies = list == null ? new Buddy[0] : list;
	}

	public final int getOnlineCount()
	{
		int count = 0;
		for (int i = 0; i < buddies.length; i++)
			if (buddies[i].type == 2)
				count++;
		return count;
	}

	public static boolean comesBefore(String a, String b)
	{
		return a.toLowerCase().compareTo(b.toLowerCase()) < 0;
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
