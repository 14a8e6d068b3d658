/*
 * Shows an editable 24-bit RGB color as three gradient sliders with hex labels under a square
 * preview box, all drawn into an off-screen image that paint lays out once and then copies,
 * rotated by SettingsForm.rotation. Key events come back through MultiME into the __key methods. A
 * direction press starts an AdjustWorker thread that runs runAdjustLoop, which changes rgb and
 * selected and redraws until the static pendingKey is cleared on release or its stop token is set.
 * OK packs rgb into one int for parent.storeSetting, and both commands return to parent.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class ColorPickerCanvas extends Canvas implements CommandListener, PublicKeys {
	public SettingsList parent;
	public boolean initialized = false;
	public int canvasWidth = 0, canvasHeight = 0;
	public Image buffer = null;
	public Graphics bufferGraphics = null;
	/**
	 * Layout values set once in paint; selected is the highlighted row, 0 for red, 1 for green, 2
	 * for blue.
	 */
	public int boxHeight = 0, boxWidth = 0, boxX = 0, boxY = 0,
		labelWidth = 0, fontHeight = 0, labelOffsetY = 0, rowsHeight = 0, sliderLength = 0,
		sliderX = 0, sliderY = 0, rowSpacing = 0, barHeight = 0, selected = 0;
	/**
	 * Channel values, kept within 0..255 by the wrap-around in runAdjustLoop.
	 */
	public int[] rgb = { 0, 0, 0 };
	/**
	 * Game action being held, or 0 when none; static, so every instance and worker shares it, and
	 * runAdjustLoop polls it to know when to stop.
	 */
	public static int pendingKey = 0;
	public ColorPickerCanvas self = this;
	public Thread worker = null;
	/**
	 * Each worker gets its own token, so setting enabled on an old token stops only the loop that
	 * holds it.
	 */
	public LoopFlag stopToken = null;
	public TextStyle style = AppMain.style;

	static {
		MultiME.classLoaded("ce");
	}

	public ColorPickerCanvas(final SettingsList parent, final int color) {
		this.parent = parent;
		// Unpacks the packed color, e.g. 0x3366CC gives 0x33, 0x66 and 0xCC.
		this.rgb[0] = (color & 0xFF0000) >> 16;
		this.rgb[1] = (color & 0xFF00) >> 8;
		this.rgb[2] = (color & 0xFF);
		try {
			initCommands();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initCommands() throws Exception {
		setCommandListener(this);
		addCommand(new Command(MenuLabels.backLabel, Command.BACK, 1));
		addCommand(new Command(MenuLabels.okLabel, Command.OK, 1));
	}

	/**
	 * With initial true, clears the whole buffer and redraws the frame and gradient bars;
	 * otherwise it only whites out the marker strips and labels around each bar before redrawing
	 * them, and in both cases finishes with the preview fill, markers, labels and selection
	 * rectangle.
	 */
	private void drawPicker(boolean initial) {
		if (initial) {
			bufferGraphics.setColor(0x00FFFFFF);
			bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
			bufferGraphics.setColor(0x00000000);
			bufferGraphics.drawRect(boxX, boxY, boxWidth, boxHeight);

			for (int i = 0; i < 3; i++) {
				for (int d = 0; d <= sliderLength; d++) {
					// Gradient step scaled to 0..255, e.g. sliderLength 200 and d 100 give 127,
					// then shifted into the red or green byte for rows 0 and 1.
					int color = (0x000000FF * d) / sliderLength;
					if (i == 1) {
						color = color << 8;
					}
					if (i == 0) {
						color = color << 16;
					}
					final int wy = sliderY + (i * rowSpacing) + 4;
					final int px = sliderX + d;
					bufferGraphics.setColor(color);
					bufferGraphics.drawLine(px, wy, px, wy + barHeight);
				}
			}
		}

		final int color = (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
		bufferGraphics.setColor(color);
		bufferGraphics.fillRect(boxX + 2, boxY + 2, boxWidth - 3, boxHeight - 3);

		for (int i = 0; i < 3; i++) {
			// Marker position scales the value onto the bar, e.g. 128 with sliderLength 200 lands
			// at sliderX + 100.
			final int wx = sliderX + ((rgb[i] * sliderLength) / 255);
			final int wy = sliderY + (i * rowSpacing) + 3;

			// A partial redraw must erase the old tick marks and hex text itself, because the bars
			// and background are not repainted.
			if (!initial) {
				bufferGraphics.setColor(0x00FFFFFF);
				bufferGraphics.fillRect(sliderX - 1, wy - 1, sliderLength + 3, 2);
				bufferGraphics.fillRect(sliderX - 1, (wy + barHeight) + 2, sliderLength + 3, 2);
				bufferGraphics.fillRect(sliderX + sliderLength + 3, (wy + 1) + labelOffsetY, labelWidth * 2, fontHeight);
			}
			bufferGraphics.setColor(0x00000000);
			bufferGraphics.drawLine(wx - 1, wy - 1, wx + 1, wy - 1);
			bufferGraphics.drawLine(wx, wy, wx, wy);
			bufferGraphics.drawLine(wx - 1, (wy + 3) + barHeight, wx + 1, (wy + 3) + barHeight);
			bufferGraphics.drawLine(wx, (wy + barHeight) + 2, wx, (wy + barHeight) + 2);

			style.draw(
				bufferGraphics, CommanderUtils.toHex(rgb[i], 2),
				sliderX + sliderLength + 3, (wy + 1) + labelOffsetY,
				0, 0
			);
		}

		bufferGraphics.setColor(0x00000000);
		// This rectangle is not erased on partial redraws, which is why row changes redraw with
		// initial true.
		bufferGraphics.drawRect(0, (sliderY + (rowSpacing * selected)), canvasWidth - 1, rowSpacing);
		self.repaint();
	}

	public final void paint(final Graphics g) {
		// Layout waits for the first paint so the canvas size is known; the flag makes it run
		// once.
		if (!initialized) {
			initialized = true;
			canvasWidth = CommanderUtils.widthOf(this);
			canvasHeight = CommanderUtils.heightOf(this);

			buffer = Image.createImage(canvasWidth, canvasHeight);
			bufferGraphics = buffer.getGraphics();

			fontHeight = style.lineHeight;
			// labelWidth is the widest hex digit, and twice it is reserved at the right of each
			// bar for the two-digit label.
			for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
				final int tw = style.stringWidth("0123456789ABCDEF".substring(i, i + 1));
				if (tw > labelWidth) {
					labelWidth = tw;
				}
			}
			sliderLength = canvasWidth - 7;

			barHeight = fontHeight;
			// Large fonts on short screens get bars 4 pixels shorter and labels raised by 1.
			if (fontHeight >= 15 && canvasHeight < 140) {
				labelOffsetY = -1;
				barHeight -= 4;
			}
			rowSpacing = barHeight + 8;
			rowsHeight = rowSpacing * 3;

			sliderX = 3;
			// Rows sit at the bottom, e.g. height 160 and font 12 give rowSpacing 20, rowsHeight
			// 60, sliderY 99 and boxHeight 94.
			sliderY = canvasHeight - rowsHeight - 1;
			sliderLength -= ((labelWidth * 2) + 2);

			boxHeight = canvasHeight - rowsHeight - 6;
			boxWidth = boxHeight;
			// Keeps the preview square but no wider than the canvas.
			if (boxWidth > canvasWidth) {
				boxWidth = canvasWidth - 2;
				boxHeight = boxWidth;
			}
			boxY = 2;
			boxX = (canvasWidth - boxWidth) / 2;

			drawPicker(true);
		}

		if (SettingsForm.rotation == 0) {
			g.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
		} else if (SettingsForm.rotation == 1) {
			// Rotated modes anchor the turned buffer at the right or bottom edge so it stays on
			// screen.
			final Sprite s = new Sprite(buffer);
			s.setPosition(getWidth() - 1, 0);
			s.setTransform(Sprite.TRANS_ROT90);
			s.paint(g);
		} else {
			final Sprite s = new Sprite(buffer);
			s.setPosition(0, getHeight() - 1);
			s.setTransform(Sprite.TRANS_ROT270);
			s.paint(g);
		}
	}

	public final void commandAction(final Command c, final Displayable d) {
		// MultiME may consume the command, in which case nothing else happens.
		if (MultiME.previewCommandAction(this, c, d)) {
			return;
		}

		// BACK leaves the stored setting untouched.
		if (c.getCommandType() == Command.BACK) {
			// nothing here
		} else if (c.getCommandType() == Command.OK) {
			final int color = ((rgb[0] << 16) | (rgb[1] << 8) | rgb[2]);
			parent.storeSetting(color);
		}
		FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(parent);
	}

	public void keyReleased(final int key) {
		MultiME.globalKeyReleased(this, key);
	}

	/**
	 * Clearing pendingKey and setting the token both make the running loop exit at its next check.
	 */
	public void __keyReleased(final int key) {
		pendingKey = 0;
		if (stopToken != null) {
			stopToken.enabled = true;
		}
		worker = null;
		System.gc();
	}

	public void keyPressed(final int key) {
		MultiME.globalKeyPressed(this, key);
	}

	public void __keyPressed(final int key) {
		int gameAction = -1;
		try {
			gameAction = getGameAction(key);
		} catch (Exception e) {}
		gameAction = CommanderUtils.mapGameAction(gameAction);
		final int normalized = CommanderUtils.normalizeKey(key);
		CommanderUtils.getKeyName(CommanderUtils.translateKey(self, normalized));
		// Only the four directions start a worker; other keys do nothing.
		if (gameAction == DOWN || gameAction == UP || gameAction == RIGHT || gameAction == LEFT) {
			startKeyAction(gameAction);
		}
	}

	public void keyRepeated(final int key) {
		MultiME.globalKeyRepeated(this, key);
	}

	public void __keyRepeated(final int key) {
		// nothing here
	}

	/**
	 * Stops any earlier worker through its token before replacing it, then yields so the new
	 * thread can take its first step.
	 */
	private void startKeyAction(final int key) {
		pendingKey = key;
		if (stopToken != null) {
			stopToken.enabled = true;
		}
		stopToken = new LoopFlag();
		worker = new AdjustWorker(this);
		worker.start();
		Thread.yield();
	}

	public static final class AdjustWorker extends Thread {
		private final ColorPickerCanvas canvas;

		static {
			MultiME.classLoaded("cz");
		}

		public AdjustWorker(final ColorPickerCanvas canvas) {
			this.canvas = canvas;
		}

		public final void run() {
			try {
				// Passes the token current at start, so a later press cannot stop this loop by
				// replacing the field.
				runAdjustLoop(canvas.self, canvas.stopToken);
			} catch (Exception e) { }
		}

		public static void staticClinitSuperClone() {
			MultiME.classLoaded("cz");
		}

		public static void staticSuperCleaningRoutine() {
		}
	}

	// Repeats the held key's action until the key is released or the token is set.
	public static void runAdjustLoop(final ColorPickerCanvas self, final LoopFlag stop) throws Exception {
		try {
			boolean repeating = false;
			int steps = 0;

			// The first step runs at once, then waits keyDelayMs, then keyRepeatMs between later
			// steps.
			while (pendingKey != 0) {
				if (stop.enabled) {
					break;
				}
				if (pendingKey == LEFT) {
					// The first ten steps move by 1, later ones by 10; going below 0 jumps to 255
					// rather than wrapping by the remainder.
					self.rgb[self.selected] -= (steps++ < 10) ? 1 : 10;
					if (self.rgb[self.selected] < 0) {
						self.rgb[self.selected] = 255;
					}
					self.drawPicker(false);
				} else if (pendingKey == RIGHT) {
					self.rgb[self.selected] += (steps++ < 10) ? 1 : 10;
					// Overflow resets to 0, e.g. 250 plus a step of 10 gives 0, not 4.
					if (self.rgb[self.selected] > 255) {
						self.rgb[self.selected] = 0;
					}
					self.drawPicker(false);
				} else if (pendingKey == UP) {
					self.selected--;
					if (self.selected < 0) {
						self.selected = 2;
					}
					// Row changes need a full redraw to remove the old selection rectangle.
					self.drawPicker(true);
				} else if (pendingKey == DOWN) {
					self.selected++;
					if (self.selected > 2) {
						self.selected = 0;
					}
					self.drawPicker(true);
				}

				if (repeating) {
					Thread.sleep(SettingsForm.keyRepeatMs);
				} else {
					Thread.sleep(SettingsForm.keyDelayMs);
					repeating = true;
				}
			}
		} catch (Exception e) { }
	}

	/**
	 * Resets the shared pendingKey so no held key survives a reload.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ce");
		pendingKey = 0;
	}

	public static void staticSuperCleaningRoutine() {
		pendingKey = 0;
	}

}
