/*
 * Queues client requests to a chat server and sends them one at a time over a single socket from a
 * background thread. Each public static method goes through the lazily created singleton to a
 * private queue method. That method fills a ServiceRequest with a numeric type and fields, appends
 * it to requestQueue and calls wakeSender. The run loop opens the socket while connectionState is
 * 1, takes the oldest request, encodes its fields as tagged values in a PacketWriter and passes it
 * to SocketOutputWriter.send, using the request type as the command; with nothing to send, it
 * waits on queueLock. The socket's input stream goes to a ChatReceiver, which the loop gives the
 * PageController listener, and send and connection errors go to that same listener. disconnect
 * empties the queue and closes the socket, and the next queued request makes the loop open it
 * again.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

import com.zendator.newola.main.OlaMIDlet;

import multime.MultiME;
import multime.io.FakeConnector;

public final class ServerConnector implements Runnable, ClientCallbacks
{
	/**
	 * Runs once when the class is initialised; staticClinitSuperClone repeats the same call when
	 * it resets the statics.
	 */
	static
	{
		MultiME.classLoaded("dx");
	}

	/**
	 * Only the two static reset routines touch this counter in this class, and both set it to
	 * zero.
	 */
	public static int bytesReceived = 0;

	/**
	 * Loop condition of run: the sender thread keeps looping while this is false, and the
	 * constructor sets it false before starting the thread.
	 */
	private boolean stopped;
	/**
	 * Created by the first getInstance call; both reset routines set it back to null, so the next
	 * call builds a new connector with its own sender thread.
	 */
	private static ServerConnector instance;
    
    /**
     * First-in, first-out list of ServiceRequest objects: the queue methods append at the end, run
     * removes index 0, and clearQueue empties it on disconnect or on a failed open while requests
     * are waiting.
     */
    private Vector requestQueue;					// queue for sender/writer
	/**
	 * Null whenever no connection is open; run sends only while it is non-null, and both
	 * closeConnection and a failed open set it back to null.
	 */
	private SocketConnection socket;
	/**
	 * Reads the socket's input stream; a new one is built on each successful open.
	 */
	private ChatReceiver inputReader;
    private SocketOutputWriter outputWriter;
    private PageController listener;
    /**
     * True at construction and after each setListener, so the run loop copies the listener onto
     * inputReader once a reader exists. The loop clears it after one copy and only applyListener
     * sets it again.
     */
    private boolean needsListenerSync;
	/**
	 * The sender thread waits on this monitor when it has nothing to send; wakeSender notifies it
	 * after each append.
	 */
	private Object queueLock;
	
	/**
	 * Both names start as the four-letter text "null", not a null reference; loginName is
	 * overwritten when a login packet is built in run, not when the login is queued.
	 */
	public static String nickname = "null";
	public static String loginName = "null";
	/**
	 * 1 means openConnection tries to open a socket on the next loop pass; a successful open sets
	 * 2 and closeConnection sets 1 again. A failed open leaves it at 1, so the following pass
	 * retries.
	 */
	public byte connectionState = 1;
	/**
	 * dispatchImageData sets this before it queues a save of image bytes that came without an id.
	 */
	public static boolean smsAfterSave = false;
	/**
	 * run reads these at send time for type 23 instead of storing them in each request, so every
	 * image-list request still queued sends the latest values given to setImageList.
	 */
	public static int imageBox = 1;
	public static int imageCount = 0;

	/**
	 * Built with this connector and handed to TaskScheduler once, at the start of run.
	 */
	public Action pingTask = new PingTask(this);

	/**
	 * Goes through getInstance, so it creates the connector, and starts its thread, if none exists
	 * yet.
	 */
	private static void clearPending()
	{
		getInstance().clearQueue();
	}

	private void clearQueue()
	{
		if (requestQueue != null)
		{
			requestQueue.removeAllElements();
		}
	}

    /**
     * The constructor starts the sender thread at its end, so run may already be executing before
     * getInstance stores the instance.
     */
    public ServerConnector()
    {
        stopped = false;
        needsListenerSync = true;
		// queueLock and requestQueue are assigned before the thread starts because run reads both
		// straight away.
		queueLock = new Object();

        requestQueue = new Vector();
        new Thread(this).start();
    }

    private void resetConnectionState()
    {
        connectionState = 1;
    }

    // the coded address is only the fallback: the app property (or -D) ola.server=host:port points elsewhere
    private static String serverUrl()
    {
        String server = OlaMIDlet.instance.getAppProperty("ola.server");
        return server != null ? "socket://" + server : "socket://203.0.113.10:1235";
    }

    /**
     * Does nothing unless connectionState is 1, so calling it on every loop pass costs nothing
     * once connected. serverUrl is evaluated twice: once for the log line and once to open the
     * socket.
     */
    private void openConnection()
    {
        if (connectionState == 1)
        {
            Logger.log(new StringBuffer().append("Open connection with URL: ").append(serverUrl()).toString());
            try
			{
                // connectionState becomes 2 only after the socket and both streams exist, so a
                // socket whose streams could not be opened still counts as not connected.
                socket = (SocketConnection) FakeConnector.open (serverUrl());
                socket.setSocketOption(SocketConnection.LINGER, 5);
                inputReader = new ChatReceiver(socket.openInputStream());
                outputWriter = new SocketOutputWriter(socket.openOutputStream());
                connectionState = 2;
            }
			catch (Exception e)
			{
				// A socket opened before the failure is closed and dropped, but connectionState
				// stays 1, so the next loop pass tries again.
				e.printStackTrace();
				try { if (socket != null) socket.close(); } catch (IOException x) { }
				socket = null;
				// Only when requests are waiting are they discarded and the exception passed to
				// reportException; with an empty queue the failure is only printed. Emptying the
				// queue also sends the loop to its wait branch until something new is queued.
				if (requestQueue.size() > 0)
				{
					clearQueue();
					reportException(e);
				}
            }
        }
    }
	
	/**
	 * Sender loop on the thread the constructor starts. Each pass first tries to open the
	 * connection, then either sends at most one request or waits. After a wait it loops back, so a
	 * wakeSender call also brings a reconnect attempt while the socket is closed.
	 */
	public final void run()
	{
        PacketWriter packet;
		
		// The ping task is scheduled once when the thread starts, not on each reconnect.
		TaskScheduler.getInstance().schedule(pingTask, 300000);

        while (!stopped) 
		{
            openConnection();
            // The listener is copied only once a reader exists; a listener given before the first
            // successful open stays pending in the flag until then.
            if (needsListenerSync && inputReader != null)
            {
                inputReader.listener = listener;
                needsListenerSync = false;
            }
			
            // Both checks are needed: requests can be queued while the socket is null, and they
            // stay queued until an open succeeds or a failed open clears them.
            if (requestQueue.size () > 0 && socket != null)
            {
				// The request leaves the queue before it is sent. If send throws, the branch
				// reports error code 1 and continues; the request is not put back and the socket
				// stays open with connectionState 2.
				ServiceRequest element = (ServiceRequest) requestQueue.elementAt (0);
				requestQueue.removeElementAt (0);
				int type;
				// The type picks the packet layout and is also the command passed to send; most
				// branches pass the same number as a literal.
				if ((type = element.type) == 1) 
				{
                    Logger.log("Send registration request");
					packet = new PacketWriter();
					try {
						outputWriter.send (packet, element.type);
					} catch (IOException ex) {
						Logger.log (ex);
						reportFailure ();
						Logger.log ("Could not request to register");
						continue;
					}
				}
				else if (type == 2)
				{
                    Logger.log ("Send submit registration request");
					packet = new PacketWriter();
					// Each call writes one tagged string: tag 2 carries the login name, 3 the
					// password, 22 the nickname, 4 the phone and 5 the answer. Login and profile
					// requests reuse these tags.
					packet.writeByteString ((byte) 2, element.loginName);
					packet.writeByteString ((byte) 3, element.password);
					packet.writeByteString ((byte) 22, element.nickname);
					packet.writeByteString ((byte) 4, element.phone);
					// Tag 32 is written only for a non-null, non-empty question, so a missing
					// question adds no field at all rather than an empty one.
					if (element.question != null && element.question.length () > 0)
						packet.writeByteString ((byte) 32, element.question);
					packet.writeByteString ((byte) 5, element.answer);
					
					try {
						outputWriter.send (packet, 2);
					} catch (IOException ex) {
						Logger.log (ex);
						reportFailure ();
						Logger.log ("Could not request to submit register");
						continue;
					}
				}
				else if (element.type == 3)
				{
                    Logger.log ("Confirming activation code");
					packet = new PacketWriter();
					packet.writeByteString ((byte) 6, element.activationCode);
					
					try {
						outputWriter.send (packet, 3);
					} catch (IOException ex) {
						Logger.log (ex);
						reportFailure ();
						Logger.log ("Could not request to confirm phone number");
						continue;
					}
				}
				else if (element.type == 4)
				{
                    Logger.log ("Requesting login.....");
					packet = new PacketWriter();
					packet.writeByteString ((byte) 2, element.loginName);
					// The static loginName is updated here, when the login packet is built, even
					// if the send below then fails.
					loginName = element.loginName;
					packet.writeByteString ((byte) 3, element.password);
					// Numbers travel as decimal text through String.valueOf; for example,
					// activeStatus 3 is written as "3". Tag 53 carries the client mode here and in
					// several other requests.
					packet.writeByteString ((byte)12, String.valueOf(element.activeStatus));
					packet.writeByteString ((byte)50, element.vendor);
					packet.writeByteString ((byte)51, element.screenSize);
					packet.writeByteString ((byte)52, element.clientVersion);
					packet.writeByteString ((byte)53, String.valueOf(element.mode));
					//writing the login packet
					
					try
					{
						outputWriter.send (packet, 4);
					}
					catch(IOException ex)
					{
						Logger.log(ex);
						reportFailure();
						Logger.log("Could not request to login");
						continue;
					}
				}
				else if (element.type == 5)
				{
                    Logger.log ("Requesting logout.....");
					packet = new PacketWriter ();
					// Logout carries only the client mode; the socket is not closed by this
					// branch.
					packet.writeByteString ((byte) 53, String.valueOf(element.mode));
					
					try
					{
						outputWriter.send (packet, 5);
					}
					catch(IOException ex)
					{
						Logger.log(ex);
						reportFailure();
						Logger.log("Could not request to logout");
						continue;
					}
				}
				else
				{
					// The remaining types go through a second chain keyed on command. Any type
					// that no branch matches has already been removed from the queue, so it is
					// dropped without sending anything.
					int command;
					if ((command = element.type) == 13)
					{
                        Logger.log ("Sending text message");
						packet = new PacketWriter ();
						// Each recipient becomes its own tag 7 field, with a leading £ removed.
						// The tag 53 mode was set at queue time from the first recipient only.
						// Example: {"£a","b"} sends 7:"a", 7:"b", 8:text, then 53:"1".
						for (int i = 0; i < element.recipients.length; i++)
							packet.writeByteString ((byte) 7, stripPrefix (element.recipients[i]));
						packet.writeByteString ((byte) 8, element.text);
                        packet.writeByteString((byte) 53, String.valueOf(element.mode));
						
						try {
							outputWriter.send (packet, 13);
						} catch (IOException ex) {
							Logger.log(ex);
							reportFailure ();
							Logger.log ("Could not request to send text message");
							continue;
						}
					}
					else if (command == 16)
					{
                        Logger.log ("Send request to remove a buddy");
						packet = new PacketWriter ();
						// Remove, add and move buddy all put the buddy id in tag 7; add and move
						// also put a group name in tag 21.
						packet.writeByteString ((byte) 7, element.buddy);
						
						try {
							outputWriter.send (packet, 16);
						} catch (IOException ex) {
							Logger.log(ex);
							reportFailure ();
							Logger.log ("Could not request to remove buddy");
							continue;
						}
					}
					else if (command == 15)
					{
                        Logger.log ("Send request to add a buddy");
						packet = new PacketWriter ();
						packet.writeByteString ((byte) 7, element.buddy);
						packet.writeByteString ((byte) 21, element.group);
						
						try {
							outputWriter.send (packet, 15);
						} catch (IOException ex) {
							Logger.log(ex);
							reportFailure ();
							Logger.log ("Could not request to add buddy");
							continue;
						}
					}
					else if (command == 17)
					{
                        Logger.log ("Send request to add group");
						packet = new PacketWriter ();
						// Group requests name the group in tag 21.
						packet.writeByteString ((byte) 21, element.group);
						
						try {
							outputWriter.send (packet, 17);
						} catch (IOException ex) {
							Logger.log(ex);
							reportFailure ();
							Logger.log ("Could not request to add group");
							continue;
						}
					}
					else if (command == 18)
					{
                        Logger.log ("Send request to remove group");
						packet = new PacketWriter ();
						packet.writeByteString ((byte) 21, element.group);
						
						try {
							outputWriter.send (packet, 18);
						} catch (IOException ex) {
							Logger.log(ex);
							reportFailure ();
							Logger.log ("Could not request to remove group");
							continue;
						}
					}
					else if (command == 20)
					{
                        Logger.log ("Send request to rename a group");
						packet = new PacketWriter ();
						packet.writeByteString ((byte) 21, element.group);
						// The old name goes in tag 21 like the other group requests, and the new
						// name goes in tag 26.
						packet.writeByteString ((byte) 26, element.newGroupName);
						
						try {
							outputWriter.send (packet, 20);
						} catch (IOException ex) {
							Logger.log(ex);
							reportFailure ();
							Logger.log ("Could not request to rename group");
							continue;
						}
					}
					else if (command == 19)
					{
                        Logger.log (new StringBuffer ().append ("Send request to move buddy ").append (element.buddy).toString ());
						packet = new PacketWriter ();
						// The group here is the destination group that queueMoveBuddy stored.
						packet.writeByteString ((byte) 7, element.buddy);
						packet.writeByteString ((byte) 21, element.group);
						
						try {
							outputWriter.send (packet, 19);
						} catch (IOException ex) {
							Logger.log(ex);
							reportFailure ();
							Logger.log ("Could not request to move buddy");
							continue;
						}
					}
					else if (command == 6)
					{
                        Logger.log ("Send request to get offline messages");
						// Sends an empty packet: the command alone makes the request. From this
						// branch on, failures are reported to the listener but the IOException
						// itself is not logged.
						packet = new PacketWriter ();
						
						try {
							outputWriter.send (packet, 6);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to get offline message");
							continue;
						}
					}
					else if (command == 38)
					{
                        Logger.log ("Send request to ask for sharing image");
						packet = new PacketWriter ();
						// These recipients are written as given, with no £ removed, unlike text
						// messages and forwards.
						for (int i = 0; i < element.recipients.length; i++)
							packet.writeByteString ((byte) 7, element.recipients[i]);
						
						try {
							outputWriter.send (packet, 38);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to ask for sharing image");
							continue;
						}
					}
					else if (command == 43)
					{
                        Logger.log ("Send request to ask for sharing image in conf");
						packet = new PacketWriter ();
						packet.writeByteString ((byte) 25, element.conferenceId);
						
						try {
							outputWriter.send (packet, 43);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to ask for sharing image in conf");
							continue;
						}
					}
					else if (command == 39)
					{
                        Logger.log ("Send request to upload a image");
						packet = new PacketWriter ();
						for (int i = 0; i < element.recipients.length; i++)
							packet.writeByteString ((byte) 7, element.recipients[i]);
						
						// The raw image bytes go under tag 23 after the recipients. onImageSent
						// fires only after send returns and only when a listener is set.
						packet.writeByteBytes ((byte) 23, element.imageData);
						packet.writeByteString ((byte) 53, String.valueOf(element.mode));
						
						try {
							outputWriter.send (packet, 39);
							if (listener != null)
								listener.onImageSent ();
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to upload image");
							continue;
						}
					}
					else if (command == 41)
					{
                        Logger.log ("Send request to download a image");
						packet = new PacketWriter ();
						packet.writeByteString ((byte) 24, element.imageListId);
						packet.writeByteString ((byte) 7, element.buddy);
						
						try {
							outputWriter.send (packet, 41);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to download image");
							continue;
						}
					}
					else if (command == 51)
					{
						packet = new PacketWriter ();
						// dispatchImageData queues this save when image bytes arrive without an
						// id, after setting smsAfterSave.
						packet.writeByteBytes ((byte) 23, element.imageData);
						
						try {
							outputWriter.send (packet, 51);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to save image");
							continue;
						}
					}
					else if (command == 52)
					{
						packet = new PacketWriter ();
						// The £ marker is stripped inline for each recipient. Example: {"£x","y"}
						// with list id L sends 7:"x", 7:"y", 24:L, then 53:"1".
						for (int i = 0; i < element.recipients.length; i++)
							if (element.recipients[i].startsWith("£"))
								packet.writeByteString ((byte) 7, element.recipients[i].substring(1, element.recipients[i].length ()));
							else
								packet.writeByteString ((byte) 7, element.recipients[i]);
						packet.writeByteString ((byte) 24, element.imageListId);
						
						// Only recipients[0] decides the mode for the whole forward; a first
						// recipient without £ gives 53:"0" even if later ones carry it.
						if (element.recipients[0].startsWith("£"))
							packet.writeByteString ((byte) 53, String.valueOf(1));
						else
							packet.writeByteString ((byte) 53, String.valueOf(0));
						
						try {
							outputWriter.send (packet, 52);
							listener.onImageForwarded ();
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to forward image");
							continue;
						}
					}
					else if (command == 25)
					{
                        Logger.log ("Send request to change password");
						packet = new PacketWriter ();
						// The current password goes in tag 3, the same tag login uses, and the new
						// one in tag 35.
						packet.writeByteString ((byte) 3, element.password);
						packet.writeByteString ((byte) 35, element.newPassword);
						
						try {
							outputWriter.send (packet, 25);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to change password");
							continue;
						}
					}
					else if (command == 26)
					{
                        Logger.log ("Send request to create a conference");
						packet = new PacketWriter ();
						
						// A new conference carries only its member list; later conference requests
						// name it by conferenceId in tag 25.
						for (int i = 0; i < element.recipients.length; i++)
							packet.writeByteString ((byte) 7, element.recipients[i]);
						
						try {
							outputWriter.send (packet, 26);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to create conference");
							continue;
						}
					}
					else if (command == 27)
					{
                        Logger.log ("Send request to invite buddies join conf");
						packet = new PacketWriter ();
						
						packet.writeByteString ((byte) 25, element.conferenceId);
						
						for (int i = 0; i < element.recipients.length; i++)
							packet.writeByteString ((byte) 7, element.recipients[i]);
						
						try {
							outputWriter.send (packet, 27);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to invite buddies to join conference");
							continue;
						}
					}
					else if (command == 28)
					{
                        Logger.log ("Send request to join a conference");
						packet = new PacketWriter ();
						
						packet.writeByteString ((byte) 25, element.conferenceId);
						packet.writeByteString ((byte) 7, element.buddy);
						
						try {
							outputWriter.send (packet, 28);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to join conference");
							continue;
						}
					}
					else if (command == 29)
					{
                        Logger.log ("Send request deny conf invitation");
						packet = new PacketWriter ();
						
						packet.writeByteString ((byte) 25, element.conferenceId);
						packet.writeByteString ((byte) 7, element.buddy);
						// denyReason is an int, sent as its decimal text in tag 27.
						packet.writeByteString ((byte) 27, String.valueOf(element.denyReason));
						
						try {
							outputWriter.send (packet, 29);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to deny conf invitation");
							continue;
						}
					}
					else if (command == 30)
					{
                        Logger.log ("Send request to quit conference");
						packet = new PacketWriter ();
						
						packet.writeByteString ((byte) 25, element.conferenceId);
						
						try {
							outputWriter.send (packet, 30);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to quit conference");
							continue;
						}
					}
					else if (command == 31)
					{
                        Logger.log ("Send request to send a mess to conference");
						packet = new PacketWriter ();
						
						packet.writeByteString ((byte) 25, element.conferenceId);
						packet.writeByteString ((byte) 8, element.text);
						
						try {
							outputWriter.send (packet, 31);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to send a mess to conference");
							continue;
						}
					}
					else if (command == 33)
					{
                        Logger.log ("Send request to get current conference members");
						packet = new PacketWriter ();
						
						packet.writeByteString ((byte) 25, element.conferenceId);
						
						try {
							outputWriter.send (packet, 33);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to get current conference members");
							continue;
						}
					}
					else if (command == 34)
					{
                        Logger.log ("Send request to update phone number after send auto start SMS");
						packet = new PacketWriter ();
						
						packet.writeByteString ((byte) 7, element.buddy);
						packet.writeByteString ((byte) 4, element.phone);
						
						try {
							outputWriter.send (packet, 34);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to update phone number after send auto start SMS");
							continue;
						}
					}
					else if (command == 11)
					{
                        Logger.log ("Send request to get user profile");
						packet = new PacketWriter ();
						
						try {
							outputWriter.send (packet, 11);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to get user profile");
							continue;
						}
					}
					else if (command == 12)
					{
                        Logger.log ("Send request to edit profile");
						packet = new PacketWriter ();
						
						packet.writeByteString ((byte) 22, element.nickname);
						packet.writeByteString ((byte) 4, element.phone);
						
						try {
							outputWriter.send (packet, 12);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to edit profile");
							continue;
						}
					}
					else if (command == 36)
					{
                        Logger.log ("Send request to get list of hot games");
						packet = new PacketWriter ();
						
						try {
							outputWriter.send (packet, 36);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to get list of hot games");
							continue;
						}
					}
					else if (command == 37)
					{
                        Logger.log (new StringBuffer ().append ("Send request to get information of a game with id ").append (element.gameId).toString ());
						packet = new PacketWriter ();
						
						try {
							// The game id travels in tag 34.
							packet.writeByteString ((byte) 34, element.gameId);
							outputWriter.send (packet, 37);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log (new StringBuffer ().append ("Could not request to get information of a game with id ").append (element.gameId).toString ());
							continue;
						}
					}
					else if (command == 80)
					{
                        Logger.log (new StringBuffer ().append ("Send request to register temporary nick: ").append (element.buddy).toString ());
						packet = new PacketWriter ();
						
						try {
							// The temporary nick is sent in the buddy field under tag 7.
							packet.writeByteString ((byte) 7, element.buddy);
							outputWriter.send (packet, 80);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to register temporary nick");
							continue;
						}
					}
					else if (command == 81)
					{
                        Logger.log (" (((((((((((((( Send request to get list of public room");
						packet = new PacketWriter ();
						
						try {
							outputWriter.send (packet, 81);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to get list of public room");
							continue;
						}
					}
					else if (command == 85)
					{
                        Logger.log ("Send request to get list of public room");
						packet = new PacketWriter ();
						
						try {
							// joinRoom queues command 85 and quitRoom queues 86; both send the
							// room id under tag 100.
							packet.writeByteString ((byte) 100, element.room);
							outputWriter.send (packet, 85);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to get list of public room");
							continue;
						}
					}
					else if (command == 86)
					{
                        Logger.log (">>>> ============= Send request to quit a room << ==========");
						packet = new PacketWriter ();
						
						try {
							packet.writeByteString ((byte) 100, element.room);
							outputWriter.send (packet, 86);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to quit a room");
							continue;
						}
					}
					else if (command == 21)
					{
                        Logger.log ("Send request to update status message");
						packet = new PacketWriter ();
						
						try {
							// The status text goes in tag 13.
							packet.writeByteString ((byte) 13, element.statusMessage);
							outputWriter.send (packet, 21);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to update status message");
							continue;
						}
					}
					else if (command == 44)
					{
                        Logger.log ("Send request to start chat with a BOT");
						packet = new PacketWriter ();
						
						try {
							packet.writeByteString ((byte) 7, element.buddy);
							outputWriter.send (packet, 44);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to start chat with a POT");
							continue;
						}
					}
					else if (command == 48)
					{
                        Logger.log ("Send request to get Yahoo Alias");
						packet = new PacketWriter ();
						
						try {
							outputWriter.send (packet, 48);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to get Yahoo Alias");
							continue;
						}
					}
					else if (command == 89)
					{
                        Logger.log ("send request to detele a temporary nick");
						packet = new PacketWriter ();
						
						try {
							outputWriter.send (packet, 89);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to detele a temporary nick");
							continue;
						}
					}
					else if (command == 87)
					{
                        Logger.log ("Send request to send a message in room");
						packet = new PacketWriter ();
						
						try {
							// The buddy field names the room target in tag 7 and the message text
							// goes in tag 8, the same text tag used for direct and conference
							// messages.
							packet.writeByteString ((byte) 7, element.buddy);
							packet.writeByteString ((byte) 8, element.text);
							outputWriter.send (packet, 87);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to send a message in room");
							continue;
						}
					}
					else if (command == 23)
					{
                        Logger.log ("Send request to get Image List");
						packet = new PacketWriter ();
						
						try {
							// Both values come from the statics, not the request. 204 is above
							// 127, the largest signed byte, and it is written through
							// writeShortString rather than as a byte tag.
							packet.writeByteString ((byte) 10, String.valueOf(imageBox));
							packet.writeShortString ((short) 204, String.valueOf(imageCount));
							outputWriter.send (packet, 23);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to get Image List");
							continue;
						}
					}
					else if (command == 24)
					{
                        Logger.log ("Send request to delete Image List");
						packet = new PacketWriter ();
						
						try {
							// Deleting uses the same two fields as a download, tag 7 for the user
							// and tag 24 for the list id, but with command 24.
							packet.writeByteString ((byte) 7, element.buddy);
							packet.writeByteString ((byte) 24, element.imageListId);
							outputWriter.send (packet, 24);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("Could not request to delete Image List");
							continue;
						}
					}
					
					// This test runs for every type that reached the second chain; only 42
					// matches, and its packet is empty. queuePing adds it only while a socket
					// exists.
					if (element.type == 42)
					{
                        Logger.log ("Time to PINGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
						packet = new PacketWriter ();
						
						try {
                            if (socket != null)
                                outputWriter.send(packet, 42);
						} catch (IOException ex) {
							reportFailure ();
							Logger.log ("PINGGGGGGGGGGGGGGGGGGGGGG FAIL");
							continue;
						}
					}
				}
			}
			else
			{
				// The queue size is checked again under queueLock, and wakeSender notifies under
				// the same lock after appending. A request added after the outer check is
				// therefore either seen here or wakes the wait. An interrupt is only printed and
				// the loop runs another pass.
				synchronized (queueLock) {
					try
					{
						Logger.log("No new service in queue. Send data thread WAIT!");
						if (requestQueue.size() == 0)
							queueLock.wait();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
        }
	}
    
    /**
     * Error code 1 with no detail; every send failure in run goes through here.
     */
    private void reportFailure()
    {
        listener.handleErrorCode (1, null);
    }

	/**
	 * The first call, from any public static method, creates the connector and so starts the
	 * sender thread.
	 */
	public static ServerConnector getInstance()
	{
		if (instance == null)
			instance = new ServerConnector();
			
		return instance;
	}

	public static void requestRegistration()
	{
		getInstance().queueRegistration();
	}

	/**
	 * Every queue method follows this pattern: build a ServiceRequest with its type, set fields,
	 * append, then wakeSender so a waiting run loop takes it.
	 */
	private void queueRegistration()
	{
        ServiceRequest request = new ServiceRequest(1);
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void submitRegistration(String loginName, String nickname, String password, String phone, String question, String answer)
	{
		getInstance().queueSubmitRegistration(loginName, nickname, password, phone, question, answer);
	}

	/**
	 * Fields are only stored here; run decides the tags, including whether the optional question
	 * is written.
	 */
	private void queueSubmitRegistration(String loginName, String nickname, String password, String phone, String question, String answer)
	{
        ServiceRequest request;
		(request = new ServiceRequest(2)).loginName = loginName;
		request.nickname = nickname;
		request.password = password;
		request.phone = phone;
		request.question = question;
		request.answer = answer;
		requestQueue.addElement(request);
		wakeSender();
	}

	/**
	 * notify wakes the sender thread if it is waiting. If the thread is busy the signal has no
	 * effect, and run checks the queue size before every wait.
	 */
	private void wakeSender()
	{
		synchronized (queueLock) {
			queueLock.notify();
		}
	}

	public static void setListener(PageController listener)
	{
		getInstance().applyListener(listener);
	}

	/**
	 * This class's own callbacks use the new listener at once; inputReader gets it on the next
	 * loop pass through the needsListenerSync flag.
	 */
	private void applyListener(PageController listener)
	{
		this.listener = listener;
		needsListenerSync = true;
	}

    /**
     * Skips the call when no listener is set. Because it goes through getInstance, it creates the
     * connector if none exists.
     */
    public static void reportException(Exception ex)
    {
        if (getInstance().listener != null)
            getInstance().listener.handleError(ex);
    }

	public static void login(String loginName, String password, int activeStatus, String vendor, String screenSize, String clientVersion, int clientMode)
	{
		getInstance().queueLogin(loginName, password, activeStatus, vendor, screenSize, clientVersion, clientMode);
	}

	/**
	 * Only the request is stored here; the static loginName changes later, when run builds the
	 * packet.
	 */
	private void queueLogin(String loginName, String password, int activeStatus, String vendor, String screenSize, String clientVersion, int clientMode)
	{
        ServiceRequest request;
		(request = new ServiceRequest(4)).loginName = loginName;
		request.password = password;
		request.activeStatus = activeStatus;
		request.vendor = vendor;
		request.screenSize = screenSize;
		request.clientVersion = clientVersion;
		request.mode = clientMode;
		requestQueue.addElement(request);
		wakeSender();
	}

    public static void logout(int clientMode)
	{
		getInstance().queueLogout(clientMode);
	}

	private void queueLogout(int clientMode)
	{
		ServiceRequest request;
		(request = new ServiceRequest(5)).mode = clientMode;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void sendText(String[] destinations, String text)
	{
		getInstance().queueText(destinations, text);
	}

	/**
	 * Only destinations[0] is inspected, so an empty array throws ArrayIndexOutOfBoundsException
	 * before anything is queued. Mode becomes 1 when that id starts with £; otherwise it keeps the
	 * value ServiceRequest gives it.
	 */
	private void queueText(String[] destinations, String text)
	{
        ServiceRequest request;
		(request = new ServiceRequest(13)).recipients = destinations;
		request.text = text;
		
		if (destinations[0].startsWith("£"))
			request.mode = 1;
			
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void removeBuddy(String buddy)
	{
		getInstance().queueRemoveBuddy(buddy);
	}

	private void queueRemoveBuddy(String buddy)
	{
        ServiceRequest request;
		(request = new ServiceRequest(16)).buddy = buddy;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void addBuddy(String buddy, String group)
	{
		getInstance().queueAddBuddy(buddy, group);
	}

	private void queueAddBuddy(String buddy, String group)
	{
        ServiceRequest request;
		(request = new ServiceRequest(15)).buddy = buddy;
		request.group = group;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void addGroup(String group)
	{
		getInstance().queueAddGroup(group);
	}

	private void queueAddGroup(String group)
	{
        ServiceRequest request;
		(request = new ServiceRequest(17)).group = group;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void removeGroup(String group)
	{
		getInstance().queueRemoveGroup(group);
	}

	private void queueRemoveGroup(String group)
	{
        ServiceRequest request;
		(request = new ServiceRequest(18)).group = group;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void renameGroup(String oldName, String newName)
	{
		getInstance().queueRenameGroup(oldName, newName);
	}

	private void queueRenameGroup(String oldName, String newName)
	{
        ServiceRequest request;
		(request = new ServiceRequest(20)).group = oldName;
		request.newGroupName = newName;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void moveBuddy(String buddy, String group)
	{
		getInstance().queueMoveBuddy(buddy, group);
	}

	/**
	 * The parameters are buddy first, then the destination group, which is stored in the group
	 * field.
	 */
	private void queueMoveBuddy(String buddy, String newGroup)
	{
        ServiceRequest request;
		(request = new ServiceRequest(19)).group = newGroup;
		request.buddy = buddy;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void requestOfflineMessages(int clientState)
	{
		getInstance().queueOfflineRequest();
	}

	private void queueOfflineRequest()
	{
        // Requests with no fields, such as this one, profile, hot games, public rooms and alias,
        // carry only their type, and run sends an empty packet for them.
        ServiceRequest request = new ServiceRequest(6);
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void uploadImage(String[] destinations, byte[] imageData, int clientMode)
	{
		getInstance().queueUploadImage(destinations, imageData, clientMode);
	}

	/**
	 * The array reference is stored, not a copy, so the sender thread reads whatever the array
	 * holds when the request is sent.
	 */
	private void queueUploadImage(String[] destinations, byte[] imageData, int clientMode)
	{
        ServiceRequest request;
		(request = new ServiceRequest (39)).recipients = destinations;
		request.imageData = imageData;
		request.mode = clientMode;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void downloadImage(String imgListID, String target)
	{
		getInstance().queueDownloadImage(imgListID, target);
	}

	private void queueDownloadImage(String imgListID, String target)
	{
        // The target user goes in the buddy field, sent as tag 7 next to the list id in tag 24.
        ServiceRequest request;
		(request = new ServiceRequest (41)).imageListId = imgListID;
		request.buddy = target;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void changePassword(String currentPsw, String newPsw)
	{
		getInstance().queueChangePassword(currentPsw, newPsw);
	}

	private void queueChangePassword(String currentPsw, String newPsw)
	{
        ServiceRequest request;
		(request = new ServiceRequest(25)).password = currentPsw;
		request.newPassword = newPsw;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void getProfile()
	{
		getInstance().queueGetProfile();
	}

	private void queueGetProfile()
	{
        ServiceRequest request = new ServiceRequest(11);
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void editProfile(String nickname, String phoneNo)
	{
		getInstance().queueEditProfile(nickname, phoneNo);
	}

	private void queueEditProfile(String nickname, String phoneNo)
	{
        ServiceRequest request;
		(request = new ServiceRequest (12)).nickname = nickname;
		request.phone = phoneNo;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void getHotGames()
	{
		getInstance().queueHotGames();
	}

	private void queueHotGames()
	{
        ServiceRequest request = new ServiceRequest(36);
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void getGameInfo(String gameID)
	{
		getInstance().queueGameInfo(gameID);
	}

	private void queueGameInfo(String gameID)
	{
        ServiceRequest request;
		(request = new ServiceRequest (37)).gameId = gameID;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void getPublicRooms()
	{
		getInstance().queuePublicRooms();
	}

	private void queuePublicRooms()
	{
        ServiceRequest request = new ServiceRequest(81);
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void joinRoom(String roomId)
	{
		getInstance().queueJoinRoom(roomId);
	}

	private void queueJoinRoom(String roomId)
	{
        ServiceRequest request;
		(request = new ServiceRequest (85)).room = roomId;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void quitRoom(String roomId)
	{
		getInstance().queueQuitRoom(roomId);
	}

	private void queueQuitRoom(String roomId)
	{
        ServiceRequest request;
		(request = new ServiceRequest (86)).room = roomId;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void updateStatus(String statusMessage)
	{
		getInstance().queueStatus(statusMessage);
	}

	private void queueStatus(String statusMessage)
	{
        ServiceRequest request;
		(request = new ServiceRequest (21)).statusMessage = statusMessage;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void startBotChat(String buddy)
	{
		getInstance().queueBotChat(buddy);
	}

	private void queueBotChat(String buddy)
	{
        ServiceRequest request;
		(request = new ServiceRequest (44)).buddy = buddy;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void getYahooAlias()
	{
		getInstance().queueYahooAlias();
	}

	private void queueYahooAlias()
	{
        ServiceRequest request = new ServiceRequest (48);
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void pingServer()
	{
		getInstance().queuePing();
	}

	/**
	 * A ping is queued only while a socket exists, so pings are ignored between disconnect and the
	 * next successful open.
	 */
	private void queuePing()
	{
		if (socket != null)
		{
			ServiceRequest request = new ServiceRequest (42);
			requestQueue.addElement(request);
			wakeSender();
		}
	}

	/**
	 * Standby does the same as a full disconnect.
	 */
	public static void clientStandBy()
	{
		disconnect();
	}

	public static void disconnect()
	{
		getInstance().closeConnection();
	}

	/**
	 * Clears the queue first, even with no socket, so requests queued while offline are dropped.
	 * An IOException from stopping the reader or closing the writer is logged and the socket is
	 * still closed. connectionState then returns to 1, so the next queued request makes run reopen
	 * the connection.
	 */
	private void closeConnection()
	{
		clearPending();
		
		if (socket == null)
			return;

		try
		{
			inputReader.stop();
			outputWriter.close();
		}
        catch (IOException ex)
		{
			Logger.log(ex);
		}
		try { socket.close(); } catch (IOException ex) { Logger.log(ex); }
        resetConnectionState();
		socket = null;
	}
    
    // Removes the leading '£' marker from a recipient id.
    private static String stripPrefix(String recipient)
    {
        // Example: "£bob" gives "bob", and ids without the marker come back unchanged; a null id
        // throws NullPointerException.
        if (recipient.startsWith("£"))
            return recipient.substring(1, recipient.length());
        else
            return recipient;
    }

	public static void setImageList(int box, int count)
	{
		getInstance().queueImageList(box, count);
	}

	private void queueImageList(int box, int count)
	{
        ServiceRequest request = new ServiceRequest (23);
		// Overwrites the shared values before queueing. Example: setImageList(2,10) then
		// setImageList(3,0) before the first is sent makes both packets carry box "3" and count
		// "0".
		imageBox = box;
		imageCount = count;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void deleteImageList(String target, String imgListID)
	{
		getInstance().queueDeleteImageList(target, imgListID);
	}

	private void queueDeleteImageList(String target, String imgListID)
	{
        // Same fields as a download request, but run sends them as command 24.
        ServiceRequest request;
		(request = new ServiceRequest (24)).imageListId = imgListID;
		request.buddy = target;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void saveImage(byte[] imageData)
	{
		getInstance().queueSaveImage(imageData);
	}

	private void queueSaveImage(byte[] imageData)
	{
        ServiceRequest request;
		(request = new ServiceRequest (51)).imageData = imageData;
		requestQueue.addElement(request);
		wakeSender();
	}

	public static void handleImageData(String imageId, byte[] imageData)
	{
		getInstance().dispatchImageData(imageId, imageData);
	}

	/**
	 * With no id, smsAfterSave is raised and the bytes are queued as a type 51 save. With an id,
	 * the listener is asked to send that image by SMS and nothing is queued.
	 */
	private void dispatchImageData(String imageId, byte[] imageData)
	{
		if (imageId == null)
		{
			smsAfterSave = true;
			saveImage(imageData);
		}
		else listener.sendImageBySms(imageId);
	}

	public static void forwardImage(String[] destinations, String imgListID)
	{
		getInstance().queueForwardImage(destinations, imgListID);
	}

	private void queueForwardImage(String[] destinations, String imgListID)
	{
        // run reads the £ marker and mode from these recipients when it builds the packet.
        ServiceRequest request;
		(request = new ServiceRequest (52)).recipients = destinations;
		request.imageListId = imgListID;
		requestQueue.addElement(request);
		wakeSender();
	}

	/**
	 * Restores the statics to their declared starting values and repeats the static-block call.
	 * Dropping instance means the next getInstance builds a new connector and starts another
	 * sender thread; this method does not stop the old thread.
	 */
	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded ("dx");
		instance = null;
		smsAfterSave = false;
		bytesReceived = 0;
		imageBox = 1;
		imageCount = 0;
		nickname = "null";
		loginName = "null";
	}

	/**
	 * Unlike the other reset, this leaves real nulls in nickname and loginName and sets imageBox
	 * to 0. Code reading these afterwards must handle null and a zero box.
	 */
	public static void staticSuperCleaningRoutine()
	{
		instance = null;
		smsAfterSave = false;
		bytesReceived = 0;
		imageBox = 0;
		imageCount = 0;
		nickname = null;
		loginName = null;
	}
}
