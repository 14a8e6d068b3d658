/*
 * Pop-up menu over the main screen whose entries depend on the host's state when setup runs: setup
 * fills a Renderer with numbered items, and handleCommand maps the chosen number back to an action
 * on the host. Entries 1 and 3 to 5 appear only in advanced mode, entry 2 only while a transfer is
 * pending and entry 6 only when there is no current item. Entry 7 is always present.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class ExtraMenu extends PopupMenuCanvas implements PublicKeys {

	/**
	 * Contains the less common commands of the main screen.
	 */

	public boolean advanced;

	// the main screen
	public AppMain host;

	static {
		MultiME.classLoaded("t");
	}

	/**
	 * The fields are set before initMenu runs; if initMenu throws, the exception is printed and
	 * the menu is still constructed.
	 */
	public ExtraMenu(AppMain host, Image bg, boolean advancedMode) {
		this.host = host;
		fallbackScreen = host;
		background = bg;
		advanced = advancedMode;

		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setup() {
		renderer = new Renderer(this, background, AppMain.menuStyle);
		mode = 1;

		if (advanced) {
			renderer.addItem(1, MenuLabels.openLastModeLabel);
			renderer.addItem(3, MenuLabels.openFirstModeLabel);
			renderer.addItem(4, MenuLabels.openSecondModeLabel);
			renderer.addItem(5, MenuLabels.openThirdModeLabel);
		}

		// A transfer counts as pending when one was recorded but none is marked finished, e.g.
		// lastTransfer set and finishedTransfer null adds entry 2.
		if (host.lastTransfer != null && host.finishedTransfer == null) {
			renderer.addItem(2, MenuLabels.resumeLabel);
		}

		if (host.currentItem == null) {
			renderer.addItem(6, MenuLabels.unavailableLabel);
		}

		renderer.addItem(7, MenuLabels.updateLabel);
		repaint();
	}

	/**
	 * The user pressed a button.
	 */

	public final void handleCommand(int id, String name) {
		// Entry 6 only shows an alert; the host is checked again rather than trusting the list
		// built by setup.
		if (id == 6) {
			// explain why there is no current item

			if (host.currentItem == null) {
				CommanderUtils.showAlert(MenuLabels.unavailableTitle, MenuLabels.unavailableMessage + (advanced ? MenuLabels.unavailableAdvancedNote : ""), host);
			}
		} else if (id == 7) {
			host.update();
			// The host is shown again only while it reports itself visible.
			if (host.visible) {
				FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(host);
			}
		} else {
			// Every other entry returns to the host first and then acts on it: ids 3, 4 and 5 open
			// modes 1, 2 and 3, and id 1 reopens host.lastMode.
			showScreen(host);

			if (id == 1) {
				host.open(host.lastMode, false);
			}

			else if (id == 3) {
				host.open(1, false);
			}

			else if (id == 4) {
				host.open(2, false);
			}

			else if (id == 5) {
				host.open(3, false);
			}

			else if (id == 2) {
				host.resume();
			}
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("t");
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
