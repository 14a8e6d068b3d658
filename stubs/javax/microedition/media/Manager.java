/*
 * Stand-in for JSR-135's Manager with the phone's camera (a device), ahead of
 * MicroEmulator's own Manager, which gives no player for "capture://".
 * capture://image and capture://video give a camera with a blank viewfinder
 * whose snapshots are plain grey pictures of the size the encoding asks for.
 * Tones are played by MicroEmulator, as its own Manager does.
 */
package javax.microedition.media;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Spacer;
import javax.microedition.media.control.VideoControl;

import org.microemu.midp.media.audio.PCTone;

public final class Manager {

	private static final PCTone pcTone = new PCTone();

	public static Player createPlayer(String locator) throws IOException, MediaException {
		return locator.startsWith("capture://") ? new Camera() : null;
	}

	public synchronized static void playTone(int frequency, int time, int volume) throws MediaException {
		pcTone.play(frequency, time, volume);
	}

	/** the camera: a player that is its own video control */
	static final class Camera implements Player, VideoControl {

		private int state = UNREALIZED;

		private final Spacer viewfinder = new Spacer(1, 1);

		public void realize() {
			state = REALIZED;
		}

		public void prefetch() {
			state = PREFETCHED;
		}

		public void start() {
			state = STARTED;
		}

		public void stop() {
			state = PREFETCHED;
		}

		public void deallocate() {
			state = REALIZED;
		}

		public void close() {
			state = CLOSED;
		}

		public int getState() {
			return state;
		}

		public Control getControl(String type) {
			return type.endsWith("VideoControl") ? this : null;
		}

		public Control[] getControls() {
			return new Control[] { this };
		}

		public long setMediaTime(long now) {
			return 0;
		}

		public long getMediaTime() {
			return TIME_UNKNOWN;
		}

		public long getDuration() {
			return TIME_UNKNOWN;
		}

		public String getContentType() {
			return "video/x-camera";
		}

		public void setLoopCount(int count) {
		}

		public void addPlayerListener(PlayerListener playerListener) {
		}

		public void removePlayerListener(PlayerListener playerListener) {
		}

		public Object initDisplayMode(int mode, Object arg) {
			return viewfinder;
		}

		public void setDisplayLocation(int x, int y) {
		}

		public void setDisplaySize(int width, int height) {
			viewfinder.setMinimumSize(Math.max(width, 1), Math.max(height, 1));
		}

		public void setDisplayFullScreen(boolean fullScreenMode) {
		}

		public void setVisible(boolean visible) {
		}

		/** "encoding=jpeg&width=120&height=160" and the like; null is the camera's own, a 160x120 PNG */
		public byte[] getSnapshot(String type) throws MediaException {
			int w = param(type, "width", 160), h = param(type, "height", 120);
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = img.getGraphics();
			g.setColor(java.awt.Color.LIGHT_GRAY);
			g.fillRect(0, 0, w, h);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, type != null && type.indexOf("encoding=jpeg") >= 0 ? "jpeg" : "png", out);
			} catch (IOException e) {
				throw new MediaException(e.toString());
			}
			return out.toByteArray();
		}

		private static int param(String type, String name, int otherwise) {
			int i = type == null ? -1 : type.indexOf(name + "=");
			if (i < 0) {
				return otherwise;
			}
			int end = type.indexOf('&', i);
			return Integer.parseInt(type.substring(i + name.length() + 1, end < 0 ? type.length() : end));
		}
	}
}
