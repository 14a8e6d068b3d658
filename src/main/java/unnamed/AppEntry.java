package unnamed;

public interface AppEntry
{
	void startPoint();
}
