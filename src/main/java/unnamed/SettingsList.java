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

	private int settingA;
	private int settingB;
	private int settingC;
	private int settingD;
	private int settingE;
	private int settingF;
	private int settingG;
	private int settingH;
	private int settingI;
	private int settingJ;
	private int settingK;
	private int settingL;
	private int settingM;
	private int settingN;
	private int settingO;
	private int settingP;
	private int settingQ;
	private int settingR;
	private int settingS;
	private int settingT;
	private int settingU;

	// reference to the main class
	public AppMain owner;

	static {
		MultiME.classLoaded("r");
	}

	public SettingsList(AppMain owner) {
		super(MenuLabels.colorsTitle, Choice.IMPLICIT);

		this.owner = owner;
		settingA = SettingsForm.colorPanelBorder;
		settingB = SettingsForm.colorPanelBackground;
		settingC = SettingsForm.colorFileText;
		settingD = SettingsForm.colorExecutable;
		settingE = SettingsForm.colorDirectory;

		settingF = SettingsForm.colorArchive;
		settingG = SettingsForm.colorHidden;
		settingH = SettingsForm.colorSelectedFile;
		settingI = SettingsForm.colorHeaderText;
		settingJ = SettingsForm.colorCursorText;

		settingK = SettingsForm.colorCursorBackground;
		settingL = SettingsForm.colorStatusBackground;

		settingM = SettingsForm.colorStatusText;
		settingN = SettingsForm.colorMenuText;
		settingO = SettingsForm.colorMenuHighlight;
		settingP = SettingsForm.colorMenuBackground;
		settingQ = SettingsForm.colorDialogBackground;
		settingR = SettingsForm.colorDialogBorder;
		settingS = SettingsForm.colorDialogText;
		settingT = SettingsForm.colorButtonBackground;
		settingU = SettingsForm.colorButtonText;
		try {
			buildList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildList() throws Exception {
		setCommandListener(this);

		for (int i = 0; i < MenuLabels.colorNames.length; i++) {
			append("", null);
			refreshItem(i);
		}

		addCommand(new Command(MenuLabels.backLabel, Command.BACK, 1));
		addCommand(new Command(MenuLabels.okLabel, Command.OK, 1));
		addCommand(new Command(MenuLabels.exportColorsLabel, Command.ITEM, 1));
		addCommand(new Command(MenuLabels.importColorsLabel, Command.ITEM, 1));
		addCommand(new Command(MenuLabels.defaultColorsLabel, Command.ITEM, 1));
		addCommand(new Command(MenuLabels.alternateColorsLabel, Command.ITEM, 1));
	}

	public final void commandAction(Command arg0, Displayable arg1) {
		if (!MultiME.previewCommandAction(this, arg0, arg1)) {
			if (arg0.getCommandType() == Command.BACK) {
				// restore settings
				SettingsForm.colorPanelBorder = settingA;
				SettingsForm.colorPanelBackground = settingB;
				SettingsForm.colorFileText = settingC;
				SettingsForm.colorExecutable = settingD;
				SettingsForm.colorDirectory = settingE;

				SettingsForm.colorArchive = settingF;
				SettingsForm.colorHidden = settingG;
				SettingsForm.colorSelectedFile = settingH;
				SettingsForm.colorHeaderText = settingI;
				SettingsForm.colorCursorText = settingJ;

				SettingsForm.colorCursorBackground = settingK;
				SettingsForm.colorStatusBackground = settingL;

				SettingsForm.colorStatusText = settingM;
				SettingsForm.colorMenuText = settingN;
				SettingsForm.colorMenuHighlight = settingO;
				SettingsForm.colorMenuBackground = settingP;
				SettingsForm.colorDialogBackground = settingQ;
				SettingsForm.colorDialogBorder = settingR;
				SettingsForm.colorDialogText = settingS;
				SettingsForm.colorButtonBackground = settingT;
				SettingsForm.colorButtonText = settingU;

				FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
			}

			else if (arg0.getCommandType() == Command.OK) {
				SettingsForm.saveColors();

				// reload both panels
				owner.panels[owner.activePanel].reload();
				owner.panels[owner.otherPanel].reload();
				owner.refresh(-1);

				FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
			}

			else if (arg0.getLabel().equals(MenuLabels.exportColorsLabel)) {
				SettingsForm.exportColors(this);
			}

			else if (arg0.getLabel().equals(MenuLabels.importColorsLabel)) {
				SettingsForm.importColors(this);
				refreshItems();
			}

			else if (arg0.getLabel().equals(MenuLabels.defaultColorsLabel)) {
				SettingsForm.setDefaultColors();
				refreshItems();
			}

			else if (arg0.getLabel().equals(MenuLabels.alternateColorsLabel)) {
				SettingsForm.setAlternateColors();
				refreshItems();
			}

			// select command of the implicit list

			else if (arg0.getCommandType() == Command.SCREEN) {
				if (size() > 0) {
					int currentSelected = getSelectedIndex();
					int sel = settingFor(currentSelected);

					ColorPickerCanvas colorPicker = new ColorPickerCanvas(this, sel);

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

	private static Image createIcon(int clr) {
		int height = Font.getDefaultFont().getHeight();
		int width = height;

		Image icon = Image.createImage(width + 1, height + 1);
		Graphics g = icon.getGraphics();

		// box around the color

		g.setColor(0x000000);
		g.drawRect(1, 1, width - 1, height - 1);

		// fill the color

		g.setColor(clr);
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
		int clr = 0;

		switch (index) {
		case 0:
			clr = SettingsForm.colorPanelBorder;
			break;
		case 1:
			clr = SettingsForm.colorPanelBackground;
			break;
		case 2:
			clr = SettingsForm.colorFileText;
			break;
		case 3:
			clr = SettingsForm.colorExecutable;
			break;
		case 4:
			clr = SettingsForm.colorDirectory;
			break;

		case 5:
			clr = SettingsForm.colorArchive;
			break;
		case 6:
			clr = SettingsForm.colorHidden;
			break;
		case 7:
			clr = SettingsForm.colorSelectedFile;
			break;
		case 8:
			clr = SettingsForm.colorHeaderText;
			break;
		case 9:
			clr = SettingsForm.colorCursorText;
			break;

		case 10:
			clr = SettingsForm.colorCursorBackground;
			break;
		case 11:
			clr = SettingsForm.colorStatusBackground;
			break;

		case 12:
			clr = SettingsForm.colorStatusText;
			break;
		case 13:
			clr = SettingsForm.colorMenuText;
			break;
		case 14:
			clr = SettingsForm.colorMenuHighlight;
			break;
		case 15:
			clr = SettingsForm.colorMenuBackground;
			break;
		case 16:
			clr = SettingsForm.colorDialogBackground;
			break;
		case 17:
			clr = SettingsForm.colorDialogBorder;
			break;
		case 18:
			clr = SettingsForm.colorDialogText;
			break;
		case 19:
			clr = SettingsForm.colorButtonBackground;
			break;
		case 20:
			clr = SettingsForm.colorButtonText;
			break;
		}

		return clr;
	}

	/**
	 * Sets the given index.
	 */

	private void refreshItem(int index) {
		int clr = settingFor(index);

		set(index, MenuLabels.colorNames[index], createIcon(clr));
	}

	/**
	 * Stores the given color in the setting of the selected entry.
	 */

	public final void storeSetting(int color) {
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

		refreshItem(currentIndex);
	}

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("r");
    }


    public static void staticSuperCleaningRoutine() {}
}
