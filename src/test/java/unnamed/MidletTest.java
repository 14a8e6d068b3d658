package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.List;

import org.junit.Test;

import multime.Emu;

public class MidletTest {

	static void browse() throws Exception {
		Emu.select("c/");
		Emu.select("sub/");
		Emu.waitFor(() -> Emu.index((List) Emu.current(), "Hello.class") >= 0);
	}

	public static void browseUpAndDown() throws Exception {
		browse();
		Emu.command("Trở về");
		Emu.select("sub/");
		Emu.waitFor(() -> Emu.index((List) Emu.current(), "Hello.class") >= 0);
	}

	@Test
	public void browsesFolders() throws Exception {
		File home = Files.createTempDirectory("ct").toFile();
		new File(Emu.root(home, "c"), "sub").mkdirs();
		Files.write(new File(Emu.root(home, "c"), "sub/Hello.class").toPath(), new byte[] { 1 });
		Emu.run(home, "unnamed.Midlet", getClass(), "browseUpAndDown");
	}
}
