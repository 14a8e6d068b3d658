/*
 * Shows the names in MainCanvas.gameNames as a full-width list and lets the user open one or
 * leave. The left soft key hands the URL at the same index in MainCanvas.gameUrls to the platform,
 * so the two arrays must line up. The right soft key returns to MainCanvas.actionHub and drops
 * both arrays and the list.
 */
package unnamed;

public final class GameScreen extends UiContainer {

	/**
	 * Static so that the anonymous list subclass and both soft key actions reach the same list;
	 * closing sets it to null.
	 */
	public static BuddyList gameList;
	
	public GameScreen() {
		gameList = new BuddyList(0, 0, 0, 0) {
			public void selectCurrent() { // FIRE opens the entry, as the select key does
				leftSoftKey.command.execute();
			}
		};
		gameList.reset();
		for (int i = 0; MainCanvas.gameNames != null && i < MainCanvas.gameNames.length; i++)
			gameList.append(MainCanvas.gameNames[i], null);
		gameList.emptyText = TextResources.getInstance().gameStoreEmpty;
		gameList.setX(0);
		gameList.setY(0);
		gameList.width = MainCanvas.screenWidth();
		// Leaves 18 pixels free below the list.
		gameList.height = MainCanvas.screenHeight() - 18;
		gameList.setSelection(0);
		addComponent(gameList);
		gameList.setFocused(true);
		
		leftSoftKey = new MenuItem(TextResources.getInstance().select, new Action() {
			public final void execute() {
				if (MainCanvas.gameNames != null && MainCanvas.gameNames.length > 0) {
					// When platformRequest returns true, the MIDlet must exit before the request
					// is handled, so it destroys itself. Any exception shows a message instead.
					try { if (com.zendator.newola.main.OlaMIDlet.instance.platformRequest(MainCanvas.gameUrls[gameList.getSelectedIndex()])) com.zendator.newola.main.OlaMIDlet.instance.notifyDestroyed(); } catch (Exception e) { MainCanvas.showMessage(TextResources.getInstance().photoViewUnsupported); }
				}
			}
		});
		rightSoftKey = new MenuItem(TextResources.getInstance().close, new Action() {
			public final void execute() {
				// back to the buddy list, with or without a login nick
				if (MainCanvas.loginNick != null && MainCanvas.loginNick.length() != 0) {
					MainCanvas.resetInput();
					MainCanvas.currentScreen = MainCanvas.actionHub;
				} else {
					MainCanvas.resetInput();
					MainCanvas.currentScreen = MainCanvas.actionHub;
				}
				
				MainCanvas.gameNames = null;
				MainCanvas.gameUrls = null;
				gameList = null;
				System.gc();
			}
		});
	}

	public final void onKey(int key) {
		navigateFocus(key);
	}
}
