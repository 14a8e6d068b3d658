/*
 * Pop-up menu with three fixed entries numbered 1 to 3; choosing one returns to the owner screen
 * and passes the number to the owner's runAdvancedCommand or runCommand, depending on the advanced
 * flag given to the constructor.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;
import multime.misc.PublicKeys;

public final class SimpleMenu extends PopupMenuCanvas implements PublicKeys {

	/**
	 * Small menu with three commands that are passed on to the AppMain.
	 */

	public boolean advanced;

	static {
		MultiME.classLoaded("y");
	}

	public SimpleMenu(AppMain owner, Image bg, boolean advancedMode) {
		// The owner is kept as model, and handleCommand sends both the screen switch and the
		// command to it.
		this.model = owner;
		background = bg;
		advanced = advancedMode;

		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setup() {
		renderer = new Renderer(this, AppMain.menuBackground, AppMain.menuStyle);
		mode = 1;

		// all buttons
		renderer.addItem(1, MenuLabels.firstActionLabel);
		renderer.addItem(2, MenuLabels.secondActionLabel);
		renderer.addItem(3, MenuLabels.thirdActionLabel);

		// done
		repaint();
	}

	/**
	 * The user pressed a button.
	 */

	public final void handleCommand(int id, String name) {
		// The owner screen is made current before the command runs.
		showScreen(model);

		// The flag is fixed at construction, so the same menu object always calls the same one of
		// the two owner methods.
		if (advanced)
			model.runAdvancedCommand(id);
		else
			model.runCommand(id);
	}

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("y");
    }

	/**
	 * Key events go to MultiME.globalKeyPressed instead of the superclass; the underscore methods
	 * give direct access to the inherited handlers.
	 */
	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}
	
	public void __keyPressed(int keyCode) {
		super.__keyPressed(keyCode);
	}
	
	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}
	
	public void __keyRepeated(int keyCode) {
		super.__keyRepeated(keyCode);
	}
	
	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}
	
	public void __keyReleased(int keyCode) {
		super.__keyReleased(keyCode);
	}


    public static void staticSuperCleaningRoutine() {}
}
