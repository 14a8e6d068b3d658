/*
 * Implicit list of colour settings, one row per MenuLabels.colorNames entry, each with a swatch
 * icon. The constructor copies every colour field of SettingsForm so that Back can undo all
 * changes; edits write straight into SettingsForm through storeSetting, and OK saves them and
 * reloads both panels. settingFor and storeSetting map row indexes 0..20 to the same fields in the
 * same order, and that order has to match MenuLabels.colorNames.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import multime.FakeDisplay;
import multime.MultiME;

public final class SettingsList extends List implements CommandListener {

	/**
	 * List that lists all the visual settings. Selecting an entry opens the Color Picker for that setting. A
	 * color is a 24 bit RGB value. Note that the settings are actually implemented as integer instance
	 * variables and not as an array.
	 */

	private int savedPanelBorder;
	/**
	 * Like savedPanelBorder above, these hold the values SettingsForm had when the list was built;
	 * only the Back command reads them.
	 */
	private int savedPanelBackground;
	private int savedFileText;
	private int savedExecutable;
	private int savedDirectory;
	private int savedArchive;
	private int savedHidden;
	private int savedSelectedFile;
	private int savedHeaderText;
	private int savedCursorText;
	private int savedCursorBackground;
	private int savedStatusBackground;
	private int savedStatusText;
	private int savedMenuText;
	private int savedMenuHighlight;
	private int savedMenuBackground;
	private int savedDialogBackground;
	private int savedDialogBorder;
	private int savedDialogText;
	private int savedButtonBackground;
	private int savedButtonText;

	// reference to the main class
	public AppMain owner;

	static {
		MultiME.classLoaded("r");
	}

	public SettingsList(AppMain owner) {
		super(MenuLabels.colorsTitle, Choice.IMPLICIT);

		this.owner = owner;
		savedPanelBorder = SettingsForm.colorPanelBorder;
		savedPanelBackground = SettingsForm.colorPanelBackground;
		savedFileText = SettingsForm.colorFileText;
		savedExecutable = SettingsForm.colorExecutable;
		savedDirectory = SettingsForm.colorDirectory;

		savedArchive = SettingsForm.colorArchive;
		savedHidden = SettingsForm.colorHidden;
		savedSelectedFile = SettingsForm.colorSelectedFile;
		savedHeaderText = SettingsForm.colorHeaderText;
		savedCursorText = SettingsForm.colorCursorText;

		savedCursorBackground = SettingsForm.colorCursorBackground;
		savedStatusBackground = SettingsForm.colorStatusBackground;

		savedStatusText = SettingsForm.colorStatusText;
		savedMenuText = SettingsForm.colorMenuText;
		savedMenuHighlight = SettingsForm.colorMenuHighlight;
		savedMenuBackground = SettingsForm.colorMenuBackground;
		savedDialogBackground = SettingsForm.colorDialogBackground;
		savedDialogBorder = SettingsForm.colorDialogBorder;
		savedDialogText = SettingsForm.colorDialogText;
		savedButtonBackground = SettingsForm.colorButtonBackground;
		savedButtonText = SettingsForm.colorButtonText;
		try {
			buildList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildList() throws Exception {
		setCommandListener(this);

		// Each row is appended empty and then filled by refreshItem, because List.set needs the
		// index to exist already.
		for (int i = 0; i < MenuLabels.colorNames.length; i++) {
			append("", null);
			refreshItem(i);
		}

		addCommand(new Command(MenuLabels.backLabel, Command.BACK, 1));
		addCommand(new Command(MenuLabels.okLabel, Command.OK, 1));
		// These ITEM commands are told apart by their labels in commandAction.
		addCommand(new Command(MenuLabels.exportColorsLabel, Command.ITEM, 1));
		addCommand(new Command(MenuLabels.importColorsLabel, Command.ITEM, 1));
		addCommand(new Command(MenuLabels.defaultColorsLabel, Command.ITEM, 1));
		addCommand(new Command(MenuLabels.alternateColorsLabel, Command.ITEM, 1));
	}

	public final void commandAction(Command c, Displayable d) {
		if (!MultiME.previewCommandAction(this, c, d)) {
			// Writing the copies back undoes every change since the list opened, including picker
			// edits, imports, defaults and alternate colours; nothing is saved here.
			if (c.getCommandType() == Command.BACK) {
				// restore settings
				SettingsForm.colorPanelBorder = savedPanelBorder;
				SettingsForm.colorPanelBackground = savedPanelBackground;
				SettingsForm.colorFileText = savedFileText;
				SettingsForm.colorExecutable = savedExecutable;
				SettingsForm.colorDirectory = savedDirectory;

				SettingsForm.colorArchive = savedArchive;
				SettingsForm.colorHidden = savedHidden;
				SettingsForm.colorSelectedFile = savedSelectedFile;
				SettingsForm.colorHeaderText = savedHeaderText;
				SettingsForm.colorCursorText = savedCursorText;

				SettingsForm.colorCursorBackground = savedCursorBackground;
				SettingsForm.colorStatusBackground = savedStatusBackground;

				SettingsForm.colorStatusText = savedStatusText;
				SettingsForm.colorMenuText = savedMenuText;
				SettingsForm.colorMenuHighlight = savedMenuHighlight;
				SettingsForm.colorMenuBackground = savedMenuBackground;
				SettingsForm.colorDialogBackground = savedDialogBackground;
				SettingsForm.colorDialogBorder = savedDialogBorder;
				SettingsForm.colorDialogText = savedDialogText;
				SettingsForm.colorButtonBackground = savedButtonBackground;
				SettingsForm.colorButtonText = savedButtonText;

				FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
			}

			else if (c.getCommandType() == Command.OK) {
				// Only OK persists the colours; both panels are reloaded so they redraw in the new
				// colours.
				SettingsForm.saveColors();

				// reload both panels
				owner.panels[owner.activePanel].reload();
				owner.panels[owner.otherPanel].reload();
				owner.refresh(-1);

				FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
			}

			else if (c.getLabel().equals(MenuLabels.exportColorsLabel)) {
				SettingsForm.exportColors(this);
			}

			else if (c.getLabel().equals(MenuLabels.importColorsLabel)) {
				// Import, defaults and alternate colours all change SettingsForm, so the swatches
				// are redrawn; export changes nothing and needs no redraw.
				SettingsForm.importColors(this);
				refreshItems();
			}

			else if (c.getLabel().equals(MenuLabels.defaultColorsLabel)) {
				SettingsForm.setDefaultColors();
				refreshItems();
			}

			else if (c.getLabel().equals(MenuLabels.alternateColorsLabel)) {
				SettingsForm.setAlternateColors();
				refreshItems();
			}

			// select command of the implicit list

			else if (c.getCommandType() == Command.SCREEN) {
				// The size check keeps getSelectedIndex from returning -1 on an empty list.
				if (size() > 0) {
					int currentSelected = getSelectedIndex();
					int color = settingFor(currentSelected);

					// The picker receives this list and the row's current colour; storeSetting is
					// the method here that writes a colour back for the selected row.
					ColorPickerCanvas colorPicker = new ColorPickerCanvas(this, color);

					FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(colorPicker);
				}
			}
		}
	}

	private void refreshItems() {
		for (int i = 0; i < MenuLabels.colorNames.length; i++)
			refreshItem(i);
	}

	/**
	 * Creates an icon to display for the given color.
	 */

	private static Image createIcon(int color) {
		// The swatch is sized from the default font height so that it matches a text line, e.g.
		// height 16 gives a 17 by 17 image with a black outline over pixels 1 to 16, a fill over 2
		// to 15, and row and column 0 left white.
		int height = Font.getDefaultFont().getHeight();
		int width = height;

		Image icon = Image.createImage(width + 1, height + 1);
		Graphics g = icon.getGraphics();

		// box around the color

		g.setColor(0x000000);
		g.drawRect(1, 1, width - 1, height - 1);

		// fill the color

		g.setColor(color);
		g.fillRect(2, 2, width - 2, height - 2);

		// MicroEmulator takes immutable images only
		int[] argb = new int[icon.getWidth() * icon.getHeight()];
		icon.getRGB(argb, 0, icon.getWidth(), 0, 0, icon.getWidth(), icon.getHeight());
		return Image.createRGBImage(argb, icon.getWidth(), icon.getHeight(), false);
	}

	/**
	 * Returns the setting for the given index.
	 */

	private static int settingFor(int index) {
		// An index outside 0..20 matches no case and yields 0, which is black.
		int color = 0;

		switch (index) {
		case 0:
			color = SettingsForm.colorPanelBorder;
			break;
		case 1:
			color = SettingsForm.colorPanelBackground;
			break;
		case 2:
			color = SettingsForm.colorFileText;
			break;
		case 3:
			color = SettingsForm.colorExecutable;
			break;
		case 4:
			color = SettingsForm.colorDirectory;
			break;

		case 5:
			color = SettingsForm.colorArchive;
			break;
		case 6:
			color = SettingsForm.colorHidden;
			break;
		case 7:
			color = SettingsForm.colorSelectedFile;
			break;
		case 8:
			color = SettingsForm.colorHeaderText;
			break;
		case 9:
			color = SettingsForm.colorCursorText;
			break;

		case 10:
			color = SettingsForm.colorCursorBackground;
			break;
		case 11:
			color = SettingsForm.colorStatusBackground;
			break;

		case 12:
			color = SettingsForm.colorStatusText;
			break;
		case 13:
			color = SettingsForm.colorMenuText;
			break;
		case 14:
			color = SettingsForm.colorMenuHighlight;
			break;
		case 15:
			color = SettingsForm.colorMenuBackground;
			break;
		case 16:
			color = SettingsForm.colorDialogBackground;
			break;
		case 17:
			color = SettingsForm.colorDialogBorder;
			break;
		case 18:
			color = SettingsForm.colorDialogText;
			break;
		case 19:
			color = SettingsForm.colorButtonBackground;
			break;
		case 20:
			color = SettingsForm.colorButtonText;
			break;
		}

		return color;
	}

	/**
	 * Sets the given index.
	 */

	private void refreshItem(int index) {
		// List.set replaces both the text and the icon of the row.
		int color = settingFor(index);

		set(index, MenuLabels.colorNames[index], createIcon(color));
	}

	/**
	 * Stores the given color in the setting of the selected entry.
	 */

	public final void storeSetting(int color) {
		// The row selected at call time decides which setting is written, so the selection has to
		// stay on the row the picker was opened for; an index outside 0..20 writes no setting.
		int currentIndex = getSelectedIndex();

		switch (currentIndex) {
		case 0:
			SettingsForm.colorPanelBorder = color;
			break;
		case 1:
			SettingsForm.colorPanelBackground = color;
			break;
		case 2:
			SettingsForm.colorFileText = color;
			break;
		case 3:
			SettingsForm.colorExecutable = color;
			break;
		case 4:
			SettingsForm.colorDirectory = color;
			break;

		case 5:
			SettingsForm.colorArchive = color;
			break;
		case 6:
			SettingsForm.colorHidden = color;
			break;
		case 7:
			SettingsForm.colorSelectedFile = color;
			break;
		case 8:
			SettingsForm.colorHeaderText = color;
			break;
		case 9:
			SettingsForm.colorCursorText = color;
			break;

		case 10:
			SettingsForm.colorCursorBackground = color;
			break;
		case 11:
			SettingsForm.colorStatusBackground = color;
			break;

		case 12:
			SettingsForm.colorStatusText = color;
			break;
		case 13:
			SettingsForm.colorMenuText = color;
			break;
		case 14:
			SettingsForm.colorMenuHighlight = color;
			break;
		case 15:
			SettingsForm.colorMenuBackground = color;
			break;
		case 16:
			SettingsForm.colorDialogBackground = color;
			break;
		case 17:
			SettingsForm.colorDialogBorder = color;
			break;
		case 18:
			SettingsForm.colorDialogText = color;
			break;
		case 19:
			SettingsForm.colorButtonBackground = color;
			break;
		case 20:
			SettingsForm.colorButtonText = color;
			break;
		}

		// Only this row's swatch is rebuilt.
		refreshItem(currentIndex);
	}

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("r");
    }


    public static void staticSuperCleaningRoutine() {}
}
