package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;

import multime.Emu;
import olaserver.OlaServer;

/** Ola photos against the server stand-in: the client is bob; alice and carol are raw sockets. */
public class OlaPhotoTest {

	static final String APP = "com.zendator.newola.main.OlaMIDlet";

	/** a user speaking the server's frames directly */
	static final class Peer {
		final Socket s;
		final DataInputStream in;

		Peer(String address) throws Exception {
			String[] hp = address.split(":");
			s = new Socket(hp[0], Integer.parseInt(hp[1]));
			s.setSoTimeout(15000);
			in = new DataInputStream(s.getInputStream());
		}

		Peer(String nick, String password) throws Exception {
			this(System.getProperty("ola.server"));
			send(4, 2, nick, 3, password, 12, "2", 53, "0");
			read(4);
		}

		/** sends a frame: pairs of field type and value (String or byte[]) */
		void send(int cmd, Object... fields) throws Exception {
			s.getOutputStream().write(OlaTest.frame(cmd, fields));
		}

		/** the fields "type=value" of the next frame of that command */
		List<String> read(int cmd) throws Exception {
			List<String> r = new ArrayList<String>();
			for (String[] e : OlaTest.read(in, cmd))
				r.add(e[0] + "=" + e[1]);
			return r;
		}
	}

	/** a noisy picture as PNG (some Kb) */
	static byte[] png(int w, int h) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Random r = new Random(w);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				img.setRGB(x, y, (x * 4) << 16 | (y * 4) << 8 | r.nextInt(256));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static void login(String nick, String password) throws Exception {
		Emu.waitFor(() -> MainCanvas.loginScreen != null && MainCanvas.currentScreen == MainCanvas.loginScreen);
		MainCanvas.loginScreen.nickInput.setText(nick);
		MainCanvas.loginScreen.passwordInput.setText(password);
		MainCanvas.loginScreen.login();
		Emu.waitFor(() -> MainCanvas.actionHub != null && MainCanvas.dialog == null);
	}

	static String dialog() throws Exception {
		return OlaTest.dialogText();
	}

	static ImageStorageList album() {
		return MainCanvas.actionHub.imageStorageList;
	}

	/** alice sends bob a photo; bob views it now, finds it in his album and forwards it to carol */
	public static void receiveViewForward() throws Exception {
		TextResources t = TextResources.getInstance();
		login("bob", "secret3");
		Peer alice = new Peer("alice", "secret5"), carol = new Peer("carol", "secret5");
		byte[] photo = png(60, 50);
		alice.send(39, 7, "bob", 23, photo, 53, "0");
		List<String> own = alice.read(39); // the sender's own copy: into its sent box
		assertEquals("7=alice", own.get(0));
		String id = own.get(1).substring(3);
		String asked = dialog();
		assertTrue(asked, asked.startsWith("alice " + t.photoReceivedNotice + " " + t.withSize + " " + photo.length / 1024 + "Kb."));
		Emu.shot("/tmp/ola-photo-offer.png");
		Emu.key(-5); // yes
		Emu.waitFor(() -> MainCanvas.currentScreen instanceof Menu);
		assertEquals(t.viewDirect, ((Menu) MainCanvas.currentScreen).items[0].text);
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.actionHub.imageShown);
		assertEquals(60, MainCanvas.actionHub.imageItem.image.getWidth());
		Emu.shot("/tmp/ola-photo-shown.png");
		Emu.key(-7); // close the photo
		Emu.waitFor(() -> !MainCanvas.actionHub.imageShown);

		// a chat with carol, then the album from the chat's menu
		MainCanvas.actionHub.onBuddySelected(new Buddy("carol"));
		OlaTest.menu(-6, t.photoAlbum);
		Emu.waitFor(() -> MainCanvas.dialog != null);
		Emu.key(-4);
		Emu.key(-5); // "Cập nhật": the received box from the server
		Emu.waitFor(() -> album() != null && album().groups[0].buddies.length == 1 && MainCanvas.dialog == null);
		assertEquals(t.receivedLabel + " " + id, album().groups[0].buddies[0].name);
		String row = album().groups[0].buddies[0].alias;
		assertTrue(row, row.matches("\\d+/\\d+ \\d\\d:\\d\\d:\\d\\d - " + photo.length / 1024 + "Kb"));
		assertEquals("1 " + t.pictureWord, album().groups[0].summary);
		Emu.key(-2);
		Emu.key(-5);
		Emu.waitFor(() -> MainCanvas.actionHub.leftSoftKey.text.equals(t.viewDirect));
		Emu.shot("/tmp/ola-photo-album.png");
		Emu.key(-6); // view directly (41)
		Emu.waitFor(() -> MainCanvas.actionHub.imageShown);
		OlaTest.menu(-6, t.forward);
		Emu.waitFor(() -> MainCanvas.dialog != null && MainCanvas.picker != null);
		assertEquals("carol", MainCanvas.picker.getSelected());
		Emu.shot("/tmp/ola-photo-forward.png");
		Emu.key(-2); // from the nick picker to "Gửi"
		Emu.key(-5);
		List<String> offer = carol.read(39);
		assertEquals("7=bob", offer.get(0));
		assertEquals(t.photoSent, dialog());
		OlaTest.closeDialog();
		assertTrue(MainCanvas.actionHub.imageShown);
		Emu.key(-7);
		Emu.key(-2);
		Emu.key(-6); // "Cập nhật" on the sent box: its list from the server
		Emu.waitFor(() -> album().slots[1].length == 1);
		assertEquals(t.sentLabel + " " + id, album().groups[1].buddies[0].name);
		assertEquals("carol", album().slots[1][0].host);
		Emu.shot("/tmp/ola-photo-sentbox.png");
		Emu.key(-5); // the box's row closes it
		Emu.waitFor(() -> !album().groups[1].expanded);
		Emu.key(-2);
		Emu.key(-5); // and opens the saved box: it is empty
		Emu.waitFor(() -> album().groups[2].summary.equals(t.noPicture));

		// alice's sent box lists it, to bob
		alice.send(23, 10, "2", 204, "0");
		List<String> sent = alice.read(23);
		assertEquals("7=bob", sent.get(1));
		assertEquals("37=" + photo.length, sent.get(3));
	}

	/** two photos from alice; carol's album is full: forwarding the older fails with the server's notice; bob views it on WAP, then deletes it */
	public static void fullAlbumWapDelete() throws Exception {
		TextResources t = TextResources.getInstance();
		login("bob", "secret3");
		Peer alice = new Peer("alice", "secret5");
		for (int i = 0; i < OlaServer.ALBUM_MAX; i++)
			alice.send(39, 7, "carol", 23, png(8, 8), 53, "0");
		for (int w : new int[] { 40, 50 }) {
			alice.send(39, 7, "bob", 23, png(w, 30), 53, "0");
			dialog();
			Emu.key(-4);
			Emu.key(-5); // "Không": not now, it stays in the album
			Emu.waitFor(() -> MainCanvas.dialog == null);
		}
		OlaTest.menu(-6, t.photoAlbum); // from the buddies' menu
		Emu.waitFor(() -> MainCanvas.dialog != null);
		Emu.key(-4);
		Emu.key(-5);
		Emu.waitFor(() -> album() != null && album().groups[0].buddies.length == 2);
		String newer = album().slots[0][0].name, older = album().slots[0][1].name;
		assertEquals(t.receivedLabel + " " + older, album().groups[0].buddies[1].name); // rows are told apart by the photo
		Emu.key(-2);
		Emu.key(-2);
		Emu.key(-5); // row 2, the older photo
		Emu.waitFor(() -> MainCanvas.actionHub.leftSoftKey.text.equals(t.viewDirect));
		Emu.key(-6); // view directly
		Emu.waitFor(() -> MainCanvas.actionHub.imageShown);
		assertEquals(40, MainCanvas.actionHub.imageItem.image.getWidth());
		OlaTest.menu(-6, t.forward);
		assertEquals(t.noChatForForward, dialog()); // no chat open
		OlaTest.closeDialog();
		MainCanvas.actionHub.onBuddySelected(new Buddy("carol"));
		MainCanvas.actionHub.tabs.selectTab(t.photoAlbumTitle);
		Emu.waitFor(() -> MainCanvas.actionHub.imageShown);
		OlaTest.menu(-6, t.forward);
		Emu.waitFor(() -> MainCanvas.picker != null);
		Emu.key(-2);
		Emu.key(-5);
		assertEquals(t.recipientAlbumFull, dialog());
		Emu.shot("/tmp/ola-photo-full.png");
		OlaTest.closeDialog();

		ImageInfo photo = album().getSelectedItem();
		assertEquals(older, photo.name);
		assertEquals(System.getProperty("ola.server").replace("127.0.0.1:", "http://127.0.0.1:") + "/album/bob%20alice%20" + photo.name, photo.url);
		OlaTest.menu(-6, t.viewViaWap);
		assertEquals(t.wapViewWarning, dialog());
		Emu.key(-5); // MicroEmulator shows the URL it was asked to open and returns false: Ola stays open
		Emu.shot("/tmp/ola-photo-wap.png");
		Emu.waitFor(() -> MainCanvas.dialog == null);

		Emu.key(-7); // close the photo: back on its row in the album
		Emu.waitFor(() -> MainCanvas.actionHub.rightSoftKey.text.equals(t.delete));
		Emu.key(-7);
		assertEquals(t.confirmDeletePhoto, dialog());
		Emu.key(-5);
		Emu.waitFor(() -> album().slots[0].length == 1);
		while (!album().isGroupSelected())
			Emu.key(-1);
		Emu.key(-6); // "Cập nhật" on the box: the server's list has only the newer one
		Thread.sleep(1000);
		Emu.waitFor(() -> MainCanvas.dialog == null && album().slots[0].length == 1 && album().slots[0][0].name.equals(newer));
		Emu.shot("/tmp/ola-photo-deleted.png");
	}

	/** from the chat's menu: the camera at a size, its viewfinder, "Chụp" */
	static void takePhoto(String size) throws Exception {
		TextResources t = TextResources.getInstance();
		OlaTest.menu(-6, t.takePhoto);
		OlaTest.pick(size);
		Emu.screen(javax.microedition.lcdui.Form.class, t.takePhoto);
		Emu.command(t.capture);
	}

	/** in a chat with alice bob takes a small photo and sends it to her, then a large one that is saved */
	public static void cameraSendAndSave() throws Exception {
		TextResources t = TextResources.getInstance();
		login("bob", "secret3");
		Peer alice = new Peer("alice", "secret5");
		MainCanvas.actionHub.onBuddySelected(new Buddy("alice"));
		takePhoto(t.smallPhoto);
		Emu.waitFor(() -> MainCanvas.cachedImage != null && MainCanvas.dialog == null);
		assertEquals(120, MainCanvas.cachedImage.getWidth());
		Emu.shot("/tmp/ola-camera-photo.png");
		OlaTest.menu(-6, t.send);
		assertTrue(dialog().startsWith(t.confirmSendPhotoTo + " alice"));
		Emu.key(-5);
		List<String> offer = alice.read(39); // the offer: from bob, its id and size
		assertEquals("7=bob", offer.get(0));
		assertEquals(t.photoSent, dialog());
		OlaTest.closeDialog();
		alice.send(23, 10, "1", 204, "0"); // alice's received box holds it
		assertEquals("7=bob", alice.read(23).get(1));

		// the large size goes to the album's saved box at once; the camera's back key returns to the chat
		takePhoto(t.largePhoto);
		assertEquals(t.photoSaved, dialog());
		OlaTest.closeDialog();
		Emu.key(-7);
		Emu.waitFor(() -> MainCanvas.currentScreen == MainCanvas.actionHub);
		OlaTest.menu(-6, t.photoAlbum);
		Emu.waitFor(() -> MainCanvas.dialog != null);
		Emu.key(-4);
		Emu.key(-5); // "Cập nhật"
		Emu.waitFor(() -> album() != null && MainCanvas.dialog == null);
		Emu.key(-2);
		Emu.key(-2);
		Emu.key(-6); // "Cập nhật" on the saved box
		Emu.waitFor(() -> album().slots[2].length == 1);
		Emu.shot("/tmp/ola-camera-album.png");
	}

	static String[] server() throws Exception {
		OlaServer server = new OlaServer(0).start();
		String address = "127.0.0.1:" + server.port();
		Peer setup = new Peer(address);
		for (String nick : new String[] { "alice", "bob", "carol" }) {
			setup.send(2, 2, nick, 3, "secret" + nick.length(), 22, nick, 4, "0900", 5, "x");
			setup.read(2);
		}
		setup.s.close();
		return new String[] { "ola.server=" + address };
	}

	@Test
	public void photoOfferedViewedListedForwarded() throws Exception {
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, getClass(), "receiveViewForward", server());
	}

	@Test
	public void fullAlbumNoticeWapViewAndDelete() throws Exception {
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, getClass(), "fullAlbumWapDelete", server());
	}

	@Test
	public void cameraPhotoSentAndSaved() throws Exception {
		File home = Files.createTempDirectory("ola").toFile();
		Emu.run(home, APP, getClass(), "cameraSendAndSave", server());
	}
}
