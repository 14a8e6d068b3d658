package unnamed;

public final class GameScreen extends UiContainer {

	public static MenuScreen menuScreen;
	
	public GameScreen() {
		menuScreen = new MenuScreen();
		menuScreen.reset();
		menuScreen.setX(0);
		menuScreen.setY(0);
		menuScreen.width = UiManager.screenWidth();
		menuScreen.height = UiManager.screenHeight() - 18;
		menuScreen.setSelection(0);
		addComponent(menuScreen);
		menuScreen.setFocused(true);
		
		leftSoftKey = new ActionButton(Texts.getInstance().selectLabel, new Action() {
			public final void execute() {
				if (UiManager.choiceLabels != null && UiManager.choiceLabels.length > 0) {
					UiManager.showStatus(Texts.getInstance().loadingText);
					Dispatcher.dispatch(UiManager.choiceValues[menuScreen.getSelectedIndex()]);
				}
			}
		});
		rightSoftKey = new ActionButton(Texts.getInstance().closeLabel, new Action() {
			public final void execute() {
				// Go back to the list screen when text is pending, otherwise to the main screen
				if (UiManager.lastText != null && UiManager.lastText.length() != 0) {
					UiManager.prepareScreen();
					UiManager.currentScreen = UiManager.listScreen;
				} else {
					UiManager.prepareScreen();
					UiManager.currentScreen = UiManager.mainScreen;
				}
				
				UiManager.choiceLabels = null;
				UiManager.choiceValues = null;
				menuScreen = null;
				System.gc();
			}
		});
	}

	public final void onKey(int key) {
		navigateFocus(key);
	}
}
