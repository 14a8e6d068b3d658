package unnamed;

public final class GameScreen extends UiContainer {

	public static BuddyList menuScreen;
	
	public GameScreen() {
		menuScreen = new BuddyList(0, 0, 0, 0) {
			public void selectCurrent() { // FIRE opens the entry, as the select key does
				leftSoftKey.command.execute();
			}
		};
		menuScreen.reset();
		for (int i = 0; MainCanvas.gameNames != null && i < MainCanvas.gameNames.length; i++)
			menuScreen.append(MainCanvas.gameNames[i], null);
		menuScreen.emptyText = TextResources.getInstance().gameStoreEmpty;
		menuScreen.setX(0);
		menuScreen.setY(0);
		menuScreen.width = MainCanvas.screenWidth();
		menuScreen.height = MainCanvas.screenHeight() - 18;
		menuScreen.setSelection(0);
		addComponent(menuScreen);
		menuScreen.setFocused(true);
		
		leftSoftKey = new MenuItem(TextResources.getInstance().select, new Action() {
			public final void execute() {
				if (MainCanvas.gameNames != null && MainCanvas.gameNames.length > 0) {
					try { if (com.zendator.newola.main.OlaMIDlet.instance.platformRequest(MainCanvas.gameUrls[menuScreen.getSelectedIndex()])) com.zendator.newola.main.OlaMIDlet.instance.notifyDestroyed(); } catch (Exception e) { MainCanvas.showMessage(TextResources.getInstance().photoViewUnsupported); }
				}
			}
		});
		rightSoftKey = new MenuItem(TextResources.getInstance().close, new Action() {
			public final void execute() {
				// Go back to the list screen when text is pending, otherwise to the main screen
				if (MainCanvas.loginNick != null && MainCanvas.loginNick.length() != 0) {
					MainCanvas.resetInput();
					MainCanvas.currentScreen = MainCanvas.actionHub;
				} else {
					MainCanvas.resetInput();
					MainCanvas.currentScreen = MainCanvas.actionHub;
				}
				
				MainCanvas.gameNames = null;
				MainCanvas.gameUrls = null;
				menuScreen = null;
				System.gc();
			}
		});
	}

	public final void onKey(int key) {
		navigateFocus(key);
	}
}
