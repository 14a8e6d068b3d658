package unnamed;

// one photo of the album or of a photo offer
public final class ImageInfo
{
	public String name;
	public String host;
	public String time;
	public String url;
	public int size;

	public ImageInfo(String name, String host, String time, String url, int size)
	{
		this.name = name;
		this.host = host;
		this.time = time;
		this.url = url;
		this.size = size;
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
