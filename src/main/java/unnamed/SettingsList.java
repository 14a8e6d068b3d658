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
		settingA = SettingsForm.colorTitleBar;
		settingB = SettingsForm.colorTitleText;
		settingC = SettingsForm.colorListText;
		settingD = SettingsForm.colorCursor;
		settingE = SettingsForm.colorSelection;

		settingF = SettingsForm.colorFolder;
		settingG = SettingsForm.colorFile;
		settingH = SettingsForm.colorArchive;
		settingI = SettingsForm.colorLink;
		settingJ = SettingsForm.colorStatus;

		settingK = SettingsForm.colorHeader;
		settingL = SettingsForm.colorHeaderText;

		settingM = SettingsForm.colorBackground;
		settingN = SettingsForm.colorForeground;
		settingO = SettingsForm.colorHighlight;
		settingP = SettingsForm.colorWarning;
		settingQ = SettingsForm.colorError;
		settingR = SettingsForm.colorMarker;
		settingS = SettingsForm.colorProgress;
		settingT = SettingsForm.colorBorder;
		settingU = SettingsForm.colorAccent;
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
				SettingsForm.colorTitleBar = settingA;
				SettingsForm.colorTitleText = settingB;
				SettingsForm.colorListText = settingC;
				SettingsForm.colorCursor = settingD;
				SettingsForm.colorSelection = settingE;

				SettingsForm.colorFolder = settingF;
				SettingsForm.colorFile = settingG;
				SettingsForm.colorArchive = settingH;
				SettingsForm.colorLink = settingI;
				SettingsForm.colorStatus = settingJ;

				SettingsForm.colorHeader = settingK;
				SettingsForm.colorHeaderText = settingL;

				SettingsForm.colorBackground = settingM;
				SettingsForm.colorForeground = settingN;
				SettingsForm.colorHighlight = settingO;
				SettingsForm.colorWarning = settingP;
				SettingsForm.colorError = settingQ;
				SettingsForm.colorMarker = settingR;
				SettingsForm.colorProgress = settingS;
				SettingsForm.colorBorder = settingT;
				SettingsForm.colorAccent = settingU;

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

		return icon;
	}

	/**
	 * Returns the setting for the given index.
	 */

	private static int settingFor(int index) {
		int clr = 0;

		switch (index) {
		case 0:
			clr = SettingsForm.colorTitleBar;
			break;
		case 1:
			clr = SettingsForm.colorTitleText;
			break;
		case 2:
			clr = SettingsForm.colorListText;
			break;
		case 3:
			clr = SettingsForm.colorCursor;
			break;
		case 4:
			clr = SettingsForm.colorSelection;
			break;

		case 5:
			clr = SettingsForm.colorFolder;
			break;
		case 6:
			clr = SettingsForm.colorFile;
			break;
		case 7:
			clr = SettingsForm.colorArchive;
			break;
		case 8:
			clr = SettingsForm.colorLink;
			break;
		case 9:
			clr = SettingsForm.colorStatus;
			break;

		case 10:
			clr = SettingsForm.colorHeader;
			break;
		case 11:
			clr = SettingsForm.colorHeaderText;
			break;

		case 12:
			clr = SettingsForm.colorBackground;
			break;
		case 13:
			clr = SettingsForm.colorForeground;
			break;
		case 14:
			clr = SettingsForm.colorHighlight;
			break;
		case 15:
			clr = SettingsForm.colorWarning;
			break;
		case 16:
			clr = SettingsForm.colorError;
			break;
		case 17:
			clr = SettingsForm.colorMarker;
			break;
		case 18:
			clr = SettingsForm.colorProgress;
			break;
		case 19:
			clr = SettingsForm.colorBorder;
			break;
		case 20:
			clr = SettingsForm.colorAccent;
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
			SettingsForm.colorTitleBar = color;
			break;
		case 1:
			SettingsForm.colorTitleText = color;
			break;
		case 2:
			SettingsForm.colorListText = color;
			break;
		case 3:
			SettingsForm.colorCursor = color;
			break;
		case 4:
			SettingsForm.colorSelection = color;
			break;

		case 5:
			SettingsForm.colorFolder = color;
			break;
		case 6:
			SettingsForm.colorFile = color;
			break;
		case 7:
			SettingsForm.colorArchive = color;
			break;
		case 8:
			SettingsForm.colorLink = color;
			break;
		case 9:
			SettingsForm.colorStatus = color;
			break;

		case 10:
			SettingsForm.colorHeader = color;
			break;
		case 11:
			SettingsForm.colorHeaderText = color;
			break;

		case 12:
			SettingsForm.colorBackground = color;
			break;
		case 13:
			SettingsForm.colorForeground = color;
			break;
		case 14:
			SettingsForm.colorHighlight = color;
			break;
		case 15:
			SettingsForm.colorWarning = color;
			break;
		case 16:
			SettingsForm.colorError = color;
			break;
		case 17:
			SettingsForm.colorMarker = color;
			break;
		case 18:
			SettingsForm.colorProgress = color;
			break;
		case 19:
			SettingsForm.colorBorder = color;
			break;
		case 20:
			SettingsForm.colorAccent = color;
			break;
		}

		refreshItem(currentIndex);
	}

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("r");
    }


    public static void staticSuperCleaningRoutine() {}
}
