package unnamed;

import java.io.IOException;

import javax.microedition.io.Connection;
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
    
    public SmsSender(String var_text, String var_address, Action var_onSuccess, Action var_onFailure)
    {
        text = var_text;
        address = var_address;
        onSuccess = var_onSuccess;
        onFailure = var_onFailure;
    }
    
    public final void start2()
    {
        Thread var_thread;
        (var_thread = new Thread(this)).start();
    }
    
    public final void run()
    {
        String var_url = new StringBuffer("sms://").append(address).toString();
        MessageConnection var_conn = null;
        try
        {
        	TextMessage var_msg;
            var_msg = (TextMessage)(var_conn = (MessageConnection)FakeConnector.open(var_url)).newMessage("text");
            var_msg.setAddress(var_url);
            var_msg.setPayloadText(text);
            var_conn.send(var_msg);
            if(onSuccess != null)
                onSuccess.execute();
        }
        catch(Throwable var_error)
        {
        	if(onFailure != null)
                onFailure.execute();
            var_error.printStackTrace();
        }
        if(var_conn != null)
            try
            {
                ((Connection) (var_conn)).close();
                return;
            }
            catch(IOException var_ioException)
            {
                var_ioException.printStackTrace();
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
