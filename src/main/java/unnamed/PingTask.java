package unnamed;

// the keep-alive task ServerConnector schedules every 300 000 ms
public final class ServerConnector$1 extends Action
{
	public ServerConnector$1(ServerConnector owner)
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
