package unnamed;

// one request queued for the sender thread of ServerConnector
public final class ServiceRequest
{
	public int type;
	public int activeStatus;
	public int mode;
	public int denyReason;
	public String loginName;
	public String password;
	public String nickname;
	public String phone;
	public String question;
	public String answer;
	public String activationCode;
	public String vendor;
	public String screenSize;
	public String clientVersion;
	public String text;
	public String buddy;
	public String group;
	public String newGroupName;
	public String conferenceId;
	public String imageListId;
	public String newPassword;
	public String gameId;
	public String room;
	public String statusMessage;
	public String[] recipients;
	public byte[] imageData;

	public ServiceRequest(int type)
	{
		this.type = type;
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
