package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.MiniCommanderTest.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;

import org.apache.ftpserver.FtpServer;
import org.junit.Test;

import multime.Emu;

/** MiniCommander's FTP client against an Apache FtpServer on 127.0.0.1. */
public class MiniCommanderFtpTest {

    static void setPassword(String password) throws Exception {
        main();
        Emu.key(SOFT2);
        Emu.screen(SimpleMenu.class, null);
        Emu.key(Canvas.KEY_NUM2);
        SettingsForm s = Emu.screen(SettingsForm.class, "Settings");
        s.passwordField.setString(password);
        Emu.command("OK");
        main();
    }

    static void connect() throws Exception {
        main();
        Emu.key(Canvas.KEY_POUND);
        TextBox box = Emu.screen(TextBox.class, null);
        box.setString("ftp://mc@127.0.0.1:" + System.getProperty("mc.ftp.port") + "/");
        Emu.command("OK");
    }

    static String read(File f) throws Exception {
        return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
    }

    public static void ftpJobs() throws Exception {
        AppMain m = main();
        File server = new File(System.getProperty("mc.ftp.home"));
        // the right panel shows /c/, where downloads go
        Emu.key(RIGHT);
        enter("/c/");
        Emu.key(LEFT);
        // a wrong password: the server's refusal is shown
        setPassword("wrong");
        connect();
        Emu.screen(javax.microedition.lcdui.Alert.class, null);
        shot("ftp-refused");
        dismissAlert("530");
        main();
        assertEquals(-1, m.remotePanel);
        // connect and list
        setPassword("secret");
        connect();
        Emu.waitFor(() -> active().isRemote() && has(active(), "remote.txt") && has(active(), "pub/"));
        shot("ftp-list");
        // enter a remote folder and download a file into the local panel
        enter("pub/");
        cursorTo("inner.txt");
        Emu.key(FIRE);
        Emu.waitFor(() -> read(disk("/c/inner.txt")).equals("inner text") && has(m.panels[1], "inner.txt"));
        shot("ftp-download");
        // upload a local file into the remote folder
        Emu.key(RIGHT);
        cursorTo("up.txt");
        Emu.key(SOFT1);
        Emu.screen(SimpleMenu.class, null);
        Emu.key(Canvas.KEY_NUM1);
        Emu.waitFor(() -> read(new File(server, "pub/up.txt")).equals("uploaded") && has(m.panels[0], "up.txt"));
        // disconnect: the panel shows the phone's roots again
        Emu.key(LEFT);
        Emu.key(Canvas.KEY_POUND);
        Emu.waitFor(() -> m.remotePanel == -1 && has(m.panels[0], "/c/"));
        shot("ftp-disconnected");
    }

    @Test
    public void ftpConnectListTransferDisconnect() throws Exception {
        File home = Files.createTempDirectory("mc").toFile();
        Files.write(new File(Emu.root(home, "c"), "up.txt").toPath(), "uploaded".getBytes());
        File ftpHome = Files.createTempDirectory("mcftp").toFile();
        new File(ftpHome, "pub").mkdirs();
        Files.write(new File(ftpHome, "remote.txt").toPath(), "remote".getBytes());
        Files.write(new File(ftpHome, "pub/inner.txt").toPath(), "inner text".getBytes());
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        FtpServer ftp = MiniCommanderFtpServer.start(port, ftpHome, "mc", "secret");
        try {
            Emu.run(home, "unnamed.MiniCommander", getClass(), "ftpJobs", "mc.ftp.port=" + port,
                    "mc.ftp.home=" + ftpHome.getAbsolutePath());
        } finally {
            ftp.stop();
        }
    }
}
