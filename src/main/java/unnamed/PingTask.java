package unnamed;

// the keep-alive task ServerConnector schedules every 300 000 ms
public final class PingTask extends Action
{
	public PingTask(ServerConnector owner)
	{
	}

	public final void execute()
	{
		ServerConnector.pingServer();
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
