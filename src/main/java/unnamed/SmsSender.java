/*
 * Sends one text message on a background thread and reports the outcome through optional callback
 * actions. start spawns the thread. run opens an sms connection through FakeConnector, builds and
 * sends the message, then runs onSuccess, or onFailure if anything is thrown.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import multime.MultiME;
import multime.io.FakeConnector;

public final class SmsSender implements Runnable
{
    private String address;
    private String text;
    private Action onSuccess;
    private Action onFailure;

    static
    {
        MultiME.classLoaded("fe");
    }
    
    public SmsSender(String text, String address, Action onSuccess, Action onFailure)
    {
        this.text = text;
        this.address = address;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
    
    public final void start()
    {
        new Thread(this).start();
    }
    
    public final void run()
    {
        String url = new StringBuffer("sms://").append(address).toString();
        MessageConnection connection = null;
        try
        {
        	TextMessage message;
            message = (TextMessage)(connection = (MessageConnection)FakeConnector.open(url)).newMessage(MessageConnection.TEXT_MESSAGE);
            message.setAddress(url);
            message.setPayloadText(text);
            connection.send(message);
            // Callbacks run on the sending thread, before the connection is closed.
            if(onSuccess != null)
                onSuccess.execute();
        }
        catch(Throwable e)
        {
        	if(onFailure != null)
                onFailure.execute();
            e.printStackTrace();
        }
        // Closes the connection after success or failure; an error while closing is only printed.
        if(connection != null)
            try
            {
                connection.close();
                return;
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fe");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
