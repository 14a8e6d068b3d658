/*
 * Form that asks for a folder name and, on OK, builds a FolderView for the active panel's path
 * joined with that name and shows it; Back returns to the owner screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

public final class NewFolderForm extends Form implements CommandListener {

	/**
	 * Form that asks the user for a name to create a new folder with.
	 */

	public AppMain owner;
	public TextField nameField;

	static {
		MultiME.classLoaded("v");
	}

	/**
	 * Constructs the form.
	 */

	public NewFolderForm(AppMain owner) {
		super(MenuLabels.newFolderTitle);

		this.owner = owner;
		try {
			buildForm();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the form.
	 */

	private void buildForm() throws Exception {
		setCommandListener(this);

		// warn when the panel path is empty

		if (owner.panels[owner.activePanel].path.length() == 0) {
			CommanderUtils.showAlert(MenuLabels.errorTitle, MenuLabels.rootFolderWarning, owner);
		}

		// text fields

		nameField = new TextField(MenuLabels.folderNameLabel, "", 255, TextField.ANY);

		append(nameField);
		addCommand(new Command(MenuLabels.backLabel, Command.BACK, 1));
		addCommand(new Command(MenuLabels.okLabel, Command.OK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		// Commands are handled here only when MultiME.previewCommandAction returns false.
		if (!MultiME.previewCommandAction(this, c, d)) {
			if (c.getCommandType() == Command.BACK) {
				FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
			}

			else if (c.getLabel().equals(MenuLabels.okLabel)) {
				// Trimming means a name of only spaces counts as empty and ends in the error alert
				// shown over whatever screen is current.
				String folderName = nameField.getString().trim();

				try {
					if (folderName.length() == 0) {
						throw new Exception(MenuLabels.emptyFolderNameError);
					}

					try {
						// The name is appended directly to the panel path, e.g. "root/docs/" and
						// "new" give "root/docs/new"; an error while building the view is alerted
						// with this form as the next screen, so the name can be edited.
						String url = owner.panels[owner.activePanel].path + folderName;
						FolderView view = new FolderView(owner, url, 1);

						FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(view);
					}

					catch (Exception e) {
						CommanderUtils.showAlert(MenuLabels.errorTitle, e.getMessage(), this);
					}
				}

				catch (Exception e) {
					CommanderUtils.showAlert(MenuLabels.errorTitle, e.getMessage(), FakeDisplay.getDisplay(MiniCommander.instance)
							.getCurrent());
				}
			}
		}
	}

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("v");
    }


    public static void staticSuperCleaningRoutine() {}
}
