package unnamed;

public final class Message
{
	public String signature;
	public int length;
	public int command;
	public Packet[] packets = new Packet[0];

	public final byte[] getBytes(byte type)
	{
		return getBytes(type, 0);
	}

	// data of the n-th entry of that type, or null when there are fewer
	public final byte[] getBytes(byte type, int n)
	{
		for (int i = 0; i < packets.length; i++)
			if (packets[i].type == type && n-- == 0)
				return packets[i].data;
		return null;
	}

	// the n-th entry of that type after the anchorIndex-th anchor entry, before the next anchor
	public final byte[] getBytes(byte type, int n, byte anchorType, int anchorIndex)
	{
		int i = 0;
		for (; i < packets.length; i++)
			if (packets[i].type == anchorType && anchorIndex-- == 0)
				break;
		for (i++; i < packets.length && packets[i].type != anchorType; i++)
			if (packets[i].type == type && n-- == 0)
				return packets[i].data;
		return null;
	}

	public final int getCount(byte type)
	{
		int count = 0;
		for (int i = 0; i < packets.length; i++)
			if (packets[i].type == type)
				count++;
		return count;
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
