package unnamed;

public final class ByteUtils
{
	// 4 bytes, big-endian, as PacketReader reads an entry length
	public static byte[] encodeLength(int n)
	{
		return new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n };
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
