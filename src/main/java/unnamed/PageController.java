package unnamed;

import com.zendator.newola.main.OlaMIDlet;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;

import multime.MultiME;

public final class PageController implements CommandListener {

	static {
		MultiME.classLoaded("dt");
	}

	public final void resetState() {
		MainCanvas.cameraScreen.destroy();
		MainCanvas.closeAllDialogs(); // the wait message and the question under it
		MainCanvas.currentScreen = MainCanvas.actionHub;
		MainCanvas.showMessage(TextResources.getInstance().photoSent);
		MainCanvas.imageBytes = null;
		MainCanvas.cachedImage = null;
		System.gc();
	}

	public final void refreshScreen() {
		MainCanvas.closeDialog();
		MainCanvas.showMessage(TextResources.getInstance().photoSent);
	}

	public final void showImageBytes(byte[] img) {
		if (MainCanvas.cameraScreen == null || !MainCanvas.cameraScreen.awaitingImage) {
			MainCanvas.actionHub.showImage(img);
		}
		else {
			MainCanvas.cachedImage = Image.createImage(img,0,img.length);
			MainCanvas.cameraScreen.awaitingImage = false;
			MainCanvas.closeDialog();
		}
	}

	public final void addEntry(Buddy item) {
		MainCanvas.actionHub.buddyList.moveBuddy(item);
		MainCanvas.closeDialog();
	}

	public final void showMessage(String msg) {
		MainCanvas.actionHub.buddyList.addGroup(new BuddyGroup(msg));
		MainCanvas.closeDialog();
	}

	public final void showPageForm(String picType, String msg1, String msg2, Image img, String url) {
		if (!picType.equals("") && !picType.equals("3")) {
			this.url = url;
			this.form = new Form(msg1);
			this.form.addCommand(new Command(TextRenderer.convert(TextResources.getInstance().viewViaWap),
					Command.OK, 1));
			this.form.addCommand(new Command(TextRenderer.convert(TextResources.getInstance().back),
					Command.BACK, 1));
			ImageItem item = new ImageItem("",img,Item.LAYOUT_CENTER,msg1);
			this.form.append(item);
			this.form.append(msg2);
			this.form.setCommandListener(this);
			MainCanvas.closeDialog();
			OlaMIDlet.display.setCurrent(this.form);
		} else {
			// queue the text and pick a pseudo-random entry
			if (MainCanvas.messages == null)
				MainCanvas.messages = new ObjectList();
			MainCanvas.messages.add(msg2);
			MainCanvas.messageIndex = (int) (System.currentTimeMillis() % MainCanvas.messages.size);
			if (MainCanvas.messageIndex < 0)
				MainCanvas.messageIndex = -MainCanvas.messageIndex;
		}
	}
	private Form form = null;

	public final void commandAction(Command c, Displayable d) {
		if (MultiME.previewCommandAction(PageController.this, c, d)) {
			return;
		}
		if (c.getLabel().equals(TextResources.getInstance().viewViaWap)) {
			try {
				OlaMIDlet.instance.platformRequest(url);
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
				return;
			}
			OlaMIDlet.instance.notifyDestroyed();
			return;
		}
		OlaMIDlet.display.setCurrent(MainCanvas.instance);
		form = null;
	}
	private String url = null;

	public final void handleDownloadChoice(String[] addr, int result) {
		if (result == 0) {
			ServerConnector.uploadImage(addr, MainCanvas.imageBytes, 0);
		} else {
			MainCanvas.closeDialog();
			MainCanvas.currentScreen = MainCanvas.actionHub;
			MainCanvas.showMessage(TextResources.getInstance().unknownError);
			MainCanvas.imageBytes = null;
			MainCanvas.cachedImage = null;
			System.gc();
		}
	}

	public final void startDownload(String url) {
		MainCanvas.cameraScreen.requested = true;
		MainCanvas.actionHub.currentPhoto = url;
		if (!MainCanvas.cameraScreen.awaitingImage) {
			MainCanvas.closeAllDialogs(); // the wait messages of the camera
			MainCanvas.showMessage(TextResources.getInstance().photoSaved);
		} else {
			ServerConnector.downloadImage(url, MainCanvas.loginNick);
		}
	}

	public final void showBusy() {
		MainCanvas.closeAllDialogs(); // the wait message and the password form under it
	}

	public final void showDone() {
		MainCanvas.closeAllDialogs(); // the wait message and the profile form under it
	}

	public final void handleError(Exception se) {
		MainCanvas.closeDialog();
		if (se instanceof IOException) {
			MainCanvas.showLoginScreen();
			MainCanvas.showMessage(TextResources.getInstance().networkProblem);
		}
	}

	public final void handleErrorCode(int code, String clientMessage) {
		if (code == 7) {
			MainCanvas.closeAllDialogs();
			MainCanvas.showSingleDialog(TextResources.getInstance().newVersionAvailable, TextResources.getInstance().ok, new Action() {

				public void execute() {
					ServerConnector.clientStandBy();
				}
			}, 1);
		} else if (code == 10) {
			MainCanvas.closeAllDialogs();
			MainCanvas.showSingleDialog(TextResources.getInstance().chatRoomOverloaded, TextResources.getInstance().ok, new Action() {

				public void execute() {
					ServerConnector.clientStandBy();
				}
			}, 1);
		} else if (code == 8 || code == 11) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().wrongCredentials);
		} else if (code == 2) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().networkProblem);
		} else if (code == 3) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().unknownError);
		} else if (code == 4) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().loggedInElsewhere);
		} else if (code == 17) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().recipientAlbumFull);
		} else if (code == 1) {
			MainCanvas.closeDialog();
			MainCanvas.showLoginScreen();
			MainCanvas.showMessage(TextResources.getInstance().unknownError);
		} else if (code == 14) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().unknownError);
		} else if (code == 29) {
			MainCanvas.closeDialog();
			MainCanvas.showSingleDialog(TextResources.getInstance().unknownError, TextResources.getInstance().ok, new CloseFormTask(this), 1);
		} else if (code == 30) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().newVersionAvailable);
		} else if (code == 15) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().connectionTimeout);
		} else if (code == 18) {
		    MainCanvas.closeDialog();
			MainCanvas.addNotification(TextResources.getInstance().unknownError, 5);
			MainCanvas.actionHub.imageStorageList.buildDisplayList();
		} else if (code == 9) {
			// nothing is shown for this code
		} else {
			if (clientMessage != null && clientMessage.length() > 0) {
				MainCanvas.closeDialog();
				MainCanvas.showMessage(clientMessage);
			} else {
				MainCanvas.closeDialog();
				MainCanvas.showMessage(TextResources.getInstance().unknownError);
			}
		}
	}

	public final void showInfo(String alias, String status) {
		MainCanvas.actionHub.showProfile(alias, status);
	}
	private MenuItem refreshItem = new MenuItem(TextResources.getInstance().viewDirect, new ReconnectTask(this));
	private MenuItem homeItem = new MenuItem(TextResources.getInstance().viewViaWap, new OptionsTask(this));
	private Menu popup;

	private void showProgress(int leftX, int topY, int progressBarWidth) {
		popup = new Menu(leftX, topY, progressBarWidth, new ReloadTask(this));
		popup.addItem(refreshItem);
		popup.addItem(homeItem);
		MainCanvas.setScreen(popup, false);
	}

	public final void confirmDownload(String title, String addr,
			int size, String picType) {
		MainCanvas.actionHub.currentPhoto = addr;
		String[] sc = new String[2];
		sc[0] = TextResources.getInstance().yes;
		sc[1] = TextResources.getInstance().no;
		Action[] openPageAction = new Action[2];
		openPageAction[0] = new OpenPageTask(this, addr, title, picType,
				size);
		openPageAction[1] = MainCanvas.dismissAction;
		MainCanvas.showDialog(
				title + " " + TextResources.getInstance().photoReceivedNotice + " " + TextResources.getInstance().withSize + " " + (size / 1024) + "Kb. " + TextResources.getInstance().viewNowPrompt,
				sc, openPageAction, 1);
		if (MainCanvas.soundEnabled) {
			AlertType.WARNING.playSound(OlaMIDlet.display.getRealDisplay());
		}
		MainCanvas.vibrate(1000);
	}

	public final void showLists(String[] likers, String[] following) {
		MainCanvas.gameNames = likers;
		MainCanvas.gameUrls = following;
		MainCanvas.gameScreen = new GameScreen();
		MainCanvas.currentScreen = MainCanvas.gameScreen;
		MainCanvas.closeDialog();
	}

	public final void setItems(ObjectList list) {
		BuddyGroup[] gr = new BuddyGroup[list.size];
		for (int i = 0; i < gr.length; i++) {
			gr[i] = new BuddyGroup();
			gr[i].name = ((ConnectionSettings) list.get(i)).name;
			gr[i].key = ((ConnectionSettings) list.get(i)).id;
			gr[i].summary = ((ConnectionSettings) list.get(i)).description;
			gr[i].expanded = false;
		}
		MainCanvas.actionHub.showPublicRooms(gr);
		MainCanvas.closeDialog();
	}

	public final void updateEntries(String groupId, ObjectList list) {
		Buddy[] items = new Buddy[list.size];
		for (int i = 0; i < items.length; i++) {
			items[i] = new Buddy();
			items[i].name = ((ItemInfo) list.get(i)).name;
			items[i].alias = ((ItemInfo) list.get(i)).statusMessage;
			items[i].type = 2;
			items[i].statusMessage = ((ItemInfo) list.get(i)).statusMessage;
			items[i].statusCode = ((ItemInfo) list.get(i)).statusCode;
			items[i].groupName = groupId;
		}
		for (int i = 0; i < MainCanvas.actionHub.publicRoomsPanel.groups.length; i++) {
			if (MainCanvas.actionHub.publicRoomsPanel.groups[i].key.equals(groupId)) {
				MainCanvas.actionHub.publicRoomsPanel.groups[i].setBuddies(items);
				MainCanvas.actionHub.publicRoomsPanel.groups[i].expanded = true;
			}
		}
		MainCanvas.actionHub.publicRoomsPanel.buildDisplayList();
		MainCanvas.closeDialog();
	}

	public final void confirmAction(int method) {
		if (method == 0) {
			MainCanvas.showSingleDialog(TextResources.getInstance().loggedInElsewhere, TextResources.getInstance().ok, new RetryTask(this), 1);
		} else {
			MainCanvas.showSingleDialog(TextResources.getInstance().yahooLoggedInElsewhere, TextResources.getInstance().ok, new Action() {

				public void execute() {
					MainCanvas.showLoginScreen();
				}
			}, 1);
		}
	}

	public final void onResult(final String about, BuddyGroup[] gr, int type) {
		MultiME.out.println("URL: " + about);
		MainCanvas.closeAllDialogs();
		int num = 0;
		for (int i = 0; i < gr.length; i++) {
			num += gr[i].buddies.length;
		}
		// collapse groups when the list is too long for the screen
		if (num > MainCanvas.screenHeight() / 20) {
			for (int i = 0; i < gr.length; i++) {
				if (gr[i].buddies != null && gr[i].buddies.length > 0) {
					if (gr[i].buddies[0].name.length() > 3)
						gr[i].expanded = false;
				}
			}
		}
		if (type == 0) {
			MainCanvas.showBuddyList(gr);
			ServerConnector.requestOfflineMessages(0);
			if (about != null && about.length() > 0) {
				String[] sc = new String[2];
				sc[0] = TextResources.getInstance().yes;
				sc[1] = TextResources.getInstance().no;
				Action[] oab =
						new Action[2];
				oab[0] = new Action() {

					public void execute() {
						MainCanvas.closeDialog();
						MainCanvas.showMessage(about);
					}
				};
				oab[1] = MainCanvas.dismissAction;
				MainCanvas.showDialog(TextResources.getInstance().viewNowPrompt, sc, oab, 1);
			}
		} else if (type == 1) {
			MainCanvas.actionHub.showYahooList(gr);
			ServerConnector.requestOfflineMessages(0);
			MainCanvas.closeDialog();
			ServerConnector.getYahooAlias();
		}
	}

	public final void onPlay(String about, String msg) {
		if (msg.toLowerCase().equals("ola!")) {
			if (MainCanvas.soundEnabled) {
				AlertType.ALARM.playSound(OlaMIDlet.display.getRealDisplay());
			}
			MainCanvas.vibrate(300);
		} else {
			if (MainCanvas.actionHub.currentName == null || !MainCanvas.actionHub.currentName.equals(about) ||
					!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(MainCanvas.actionHub.currentName)) {
				if (MainCanvas.soundEnabled) {
					AlertType.INFO.playSound(OlaMIDlet.display.getRealDisplay());
				}
				MainCanvas.vibrate(300);
			}
		}
		if (MainCanvas.actionHub.chatListView.findItem(about) == null) {
			if (about.startsWith("£")) {
				MainCanvas.actionHub.chatListView.addItem(about, MainCanvas.iconYahooNewMsg, false);
			} else {
				MainCanvas.actionHub.chatListView.addItem(about, MainCanvas.iconNewMsg, false);
			}
			MainCanvas.actionHub.chatListView.setSelection(MainCanvas.actionHub.chatListView.getLabels().length - 1);
			if (MainCanvas.actionHub.currentName == null || MainCanvas.actionHub.currentName.length() == 0) {
				MainCanvas.actionHub.tabs.addTab(about, MainCanvas.actionHub.chatWindow);
				MainCanvas.actionHub.currentName = about;
				MainCanvas.actionHub.chatWindow.history = MainCanvas.actionHub.chatListView.findItem(about);
			}
		} else {
			if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(about)) {
				for (int j = 0; j < MainCanvas.actionHub.chatListView.getLabels().length; j++) {
					if (MainCanvas.actionHub.chatListView.getLabels()[j].equals(about)) {
						MainCanvas.actionHub.chatListView.setSelection(j);
						break;
					}
				}
				if (about.startsWith("£")) {
					MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconYahooNewMsg;
				} else {
					MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconNewMsg;
				}
			}
		}
		MainCanvas.actionHub.chatListView.findItem(about).addMessage('b', about, msg);
		if (about.equals(MainCanvas.actionHub.currentName)) {
			if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(about)) {
				MainCanvas.actionHub.tabs.highlight(about);
			}
		} else {
			if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].
					equals(TextResources.getInstance().chatting)) {
				MainCanvas.actionHub.tabs.highlight(TextResources.getInstance().chatting);
			}
		}
	}

	public final void applyChanges(BuddyInfo[] buddies, int type) {
		if (type == 0) {
			for (int i = 0; i < buddies.length; i++) {
				if (MainCanvas.actionHub.chatListView.findItem(buddies[i].nick) == null) {
					if (MainCanvas.actionHub.buddyList.getTypeByName(buddies[i].nick) == 2) {
						MainCanvas.actionHub.chatListView.addItem(buddies[i].nick, MainCanvas.iconNewMsg, true);
					} else {
						MainCanvas.actionHub.chatListView.addItem(buddies[i].nick, MainCanvas.iconOfflineMsg, true);
					}
					MainCanvas.actionHub.chatListView.setSelection(MainCanvas.actionHub.chatListView.getLabels().length - 1);
					if (MainCanvas.actionHub.currentName == null || MainCanvas.actionHub.currentName.length() == 0) {
						MainCanvas.actionHub.tabs.addTab(buddies[i].nick,
								MainCanvas.actionHub.chatWindow);
						MainCanvas.actionHub.currentName = buddies[i].nick;
						MainCanvas.actionHub.chatWindow.history = MainCanvas.actionHub.chatListView.findItem(buddies[i].nick);
					}
				} else {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(buddies[i].nick)) {
						int j = 0;
						while (j < MainCanvas.actionHub.chatListView.getLabels().length) {
							if (MainCanvas.actionHub.chatListView.getLabels()[j].equals(buddies[i].nick)) {
								MainCanvas.actionHub.chatListView.setSelection(j);
								break;
							}
							j++;
						}
						if (MainCanvas.actionHub.buddyList.getTypeByName(buddies[i].nick) == 2) {
							MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconNewMsg;
						} else {
							MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconOfflineMsg;
						}
					}
				}
				MainCanvas.actionHub.chatListView.findItem(buddies[i].nick).addMessage('b', buddies[i].nick,
						"(" + MainCanvas.formatDate(buddies[i].timestamp) + ") " + buddies[i].text);
				if (buddies[i].nick.equals(MainCanvas.actionHub.currentName)) {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(buddies[i].nick)) {
						MainCanvas.actionHub.tabs.highlight(buddies[i].nick);
					}
				} else {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].
							equals(TextResources.getInstance().chatting)) {
						MainCanvas.actionHub.tabs.highlight(TextResources.getInstance().chatting);
					}
				}
			}
		} else {
			if (MainCanvas.actionHub.yahooListView == null) {
				return;
			}
			for (int i = 0; i < buddies.length; i++) {
				if (MainCanvas.actionHub.chatListView.findItem(buddies[i].nick) == null) {
					if (MainCanvas.actionHub.yahooListView.getTypeByName(buddies[i].nick) == 2) {
						MainCanvas.actionHub.chatListView.addItem(buddies[i].nick, MainCanvas.iconYahooNewMsg, true);
					} else {
						MainCanvas.actionHub.chatListView.addItem(buddies[i].nick, MainCanvas.iconYahooOfflineMsg, true);
					}
					MainCanvas.actionHub.chatListView.setSelection(MainCanvas.actionHub.chatListView.getLabels().length - 1);
					if (MainCanvas.actionHub.currentName == null || MainCanvas.actionHub.currentName.length() == 0) {
						MainCanvas.actionHub.tabs.addTab(buddies[i].nick,
								MainCanvas.actionHub.chatWindow);
						MainCanvas.actionHub.currentName = buddies[i].nick;
						MainCanvas.actionHub.chatWindow.history = MainCanvas.actionHub.chatListView.findItem(buddies[i].nick);
					}
				} else {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(buddies[i].nick)) {
						int j = 0;
						while (j < MainCanvas.actionHub.chatListView.getLabels().length) {
							if (MainCanvas.actionHub.chatListView.getLabels()[j].equals(buddies[i].nick)) {
								MainCanvas.actionHub.chatListView.setSelection(j);
								break;
							}
							j++;
						}
						if (MainCanvas.actionHub.yahooListView.getTypeByName(buddies[i].nick) == 2) {
							MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconYahooNewMsg;
						} else {
							MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconYahooOfflineMsg;
						}
					}
				}
				MainCanvas.actionHub.chatListView.findItem(buddies[i].nick).addMessage('b', buddies[i].nick,
						"(" + MainCanvas.formatDate(buddies[i].timestamp) + ") " + buddies[i].text);
				if (buddies[i].nick.equals(MainCanvas.actionHub.currentName)) {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(buddies[i].nick)) {
						MainCanvas.actionHub.tabs.highlight(buddies[i].nick);
					}
				} else {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].
							equals(TextResources.getInstance().chatting)) {
						MainCanvas.actionHub.tabs.highlight(TextResources.getInstance().chatting);
					}
				}
			}
		}
	}

	public final void reloadSettings() {
		String x = MainCanvas.registerScreen.usernameField.text;
		String y = MainCanvas.registerScreen.passwordField.text;
		MainCanvas.closeDialog();
		MainCanvas.showLoginScreen();
		MainCanvas.loginScreen.firstInput.setText(x);
		MainCanvas.loginScreen.firstInput.update();
		MainCanvas.loginScreen.secondInput.setText(y);
		MainCanvas.loginScreen.secondInput.update();
	}

	public final void showImage(Image img) {
		MainCanvas.closeDialog();
		MainCanvas.showRegister(img);
	}

	public final void filterList(String alias, int syncType) {
		if (syncType == 0 && MainCanvas.actionHub.buddyList != null) {
			MainCanvas.actionHub.buddyList.removeBuddy(alias.toLowerCase());
		} else if (syncType == 1 && MainCanvas.actionHub.yahooListView != null) {
			MainCanvas.actionHub.yahooListView.removeBuddy(alias.toLowerCase());
		}
	}

	public final void onItemAction(String alias, int type, String status, int state) {
		BuddyList buddies = MainCanvas.actionHub.buddyList;
		if (alias.startsWith("£")) {
			buddies = MainCanvas.actionHub.yahooListView;
		}
		if (buddies == null) {
			return;
		}
		if (buddies.hasBuddyIgnoreCase(alias)) {
			if (!alias.toLowerCase().equals(MainCanvas.loginNick.toLowerCase())) {
				if (type == 2) {
					if (buddies.getTypeByName(alias) != 2) {
						if (alias.startsWith("£")) {
							MainCanvas.addNotification(buddies.getBuddyAlias(alias) + " " + TextResources.getInstance().justOnline, 6);
						} else {
							MainCanvas.addNotification(buddies.getBuddyAlias(alias) + " " + TextResources.getInstance().justOnline, 0);
						}
						if (MainCanvas.actionHub.chatListView.findItem(alias) != null) {
							MainCanvas.actionHub.chatListView.findItem(alias).addMessage('d', alias + " " + TextResources.getInstance().justOnline);
						}
					}
				} else {
					if (buddies.getTypeByName(alias) == 2) {
						if (alias.startsWith("£")) {
							MainCanvas.addNotification(buddies.getBuddyAlias(alias) + " " + TextResources.getInstance().justOffline, 7);
						} else {
							MainCanvas.addNotification(buddies.getBuddyAlias(alias) + " " + TextResources.getInstance().justOffline, 2);
						}
						if (MainCanvas.actionHub.chatListView.findItem(alias) != null) {
							MainCanvas.actionHub.chatListView.findItem(alias).addMessage('c', alias + " " + TextResources.getInstance().justOffline);
						}
					}
				}
			}
			buddies.updateBuddy(alias, type, status, state);
			Buddy item = buddies.findBuddy(alias);
			if (item != null) {
				buddies.removeBuddy(item.name);
				for (int i = 0; i < buddies.groups.length; i++) {
					if (item.groupName.equals(buddies.groups[i].name)) {
						buddies.groups[i].add(item);
					}
				}
				buddies.buildDisplayList();
			}

		}
		if (MainCanvas.actionHub.publicRoomsPanel != null && MainCanvas.actionHub.publicRoomsPanel.hasBuddy(alias) &&
				type == 2) {
			MainCanvas.actionHub.publicRoomsPanel.setBuddyStatus(alias, status);
			MainCanvas.actionHub.publicRoomsPanel.setBuddyAlias(alias, status);
		}
		if (MainCanvas.actionHub.chatListView.findItem(alias) != null) {
			MainCanvas.actionHub.chatListView.updateItemIcon(alias);
		}
	}

	public final void addHistory(ImageInfo info) {
		if (MainCanvas.actionHub.imageStorageList != null) {
			MainCanvas.actionHub.imageStorageList.addItem(info, 2);
		}
	}

	public final void onRemove(String alias) {
		if (MainCanvas.actionHub.publicRoomsPanel != null && MainCanvas.actionHub.publicRoomsPanel.hasBuddy(alias)) {
			MainCanvas.actionHub.publicRoomsPanel.removeBuddy(alias);
		}
		if (MainCanvas.actionHub.chatListView.findItem(alias) != null) {
			MainCanvas.addNotification(alias + " " + TextResources.getInstance().leftChatRoom, 2); // a room member left
			MainCanvas.actionHub.chatListView.findItem(alias).addMessage('c', alias + " " + TextResources.getInstance().leftChatRoom);
		}
	}

	public final void addBookmark(String alias, String status, int priority) {
		if (alias.toLowerCase().equals(MainCanvas.loginNick.toLowerCase())) {
			return;
		}
		try {
			Buddy item = new Buddy(alias);
			item.groupName = MainCanvas.actionHub.publicRoomsPanel.getFirstExpandedGroup().name;
			if (item.groupName == null) {
				return;
			}
			for (int k = 0; k < MainCanvas.actionHub.publicRoomsPanel.groups.length; k++) {
				if (MainCanvas.actionHub.publicRoomsPanel.groups[k].expanded) {
					item.groupName = MainCanvas.actionHub.publicRoomsPanel.groups[k].name;
				}
			}
			item.statusMessage = status;
			item.type = 2;
			item.statusCode = priority;
			item.alias = status;
			if (MainCanvas.actionHub.publicRoomsPanel.hasBuddyIgnoreCase(item.name)) {
				MainCanvas.actionHub.publicRoomsPanel.removeBuddy(item.name);
			}
			MainCanvas.actionHub.publicRoomsPanel.moveBuddy(item);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void syncItems(Buddy[] items, int type) {
		if (type == 1 && MainCanvas.actionHub.yahooListView != null) {
			for (int i = 0; i < items.length; i++) {
				String alias = "£" + items[i].name.toLowerCase();
				for (int j = 0; j < MainCanvas.actionHub.yahooListView.groups.length; j++) {
					for (int k = 0; k < MainCanvas.actionHub.yahooListView.groups[j].buddies.length; k++) {
						if (alias.equals(MainCanvas.actionHub.yahooListView.groups[j].buddies[k].name.toLowerCase())) {
							MainCanvas.actionHub.yahooListView.groups[j].buddies[k].alias = items[i].alias;
						}
					}
				}
			}
			MainCanvas.actionHub.yahooListView.buildDisplayList();
		} else {
			return;
		}
	}

	public final void showDownloads(String baseUrl, ImageInfo[] links) {
		if (links != null) {
			for (int i = 0; i < links.length; i++) {
				links[i].url = baseUrl + MainCanvas.loginNick + "%20" + links[i].host + "%20" + links[i].name;
				links[i].size = links[i].size / 1024;
			}
		}
		if (MainCanvas.actionHub.imageStorageList == null) {
			MainCanvas.actionHub.showImages();
		}
		MainCanvas.actionHub.setItems(links);
		if (links == null || links.length == 0) // the box asked for is empty on the server
			MainCanvas.actionHub.imageStorageList.markSaved();
		MainCanvas.closeDialog();
	}

	public final void requestPage(final String path) {
		if (MainCanvas.cameraScreen != null) {
			MainCanvas.cameraScreen.requested = true;
		}
		MainCanvas.actionHub.currentPhoto = path;

		DialogManager.send("olam 39 4 " + ServerConnector.loginName +
				" 7 " + MainCanvas.loginNick + " 24 " + path, "8031",
				new Action() {

					public void execute() {
						PageController.setPageName(PageController.this, path);
						PageController.setPageHost(PageController.this, MainCanvas.loginNick.toLowerCase()
								+ "/" + ServerConnector.loginName + "/album");
						PageController.setPageUrl(PageController.this, MainCanvas.loginNick);
						PageController.showProgressFor(PageController.this, MainCanvas.screenWidth() / 2 - 40 - 20,
								(MainCanvas.screenHeight() - 57) / 2, 120);
					}
				},
				new Action() {

					public void execute() {
					}
				});
	}

	// --- Instance fields ---

	private String pageName;
	private String pageUrl;
	private String pageHost;

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("dt");
	}

	public static void staticSuperCleaningRoutine() {
	}

	public static void setPageName(PageController pageController, String pageName) {
		pageController.pageName = pageName;
	}

	public static void setPageUrl(PageController pageController, String pageUrl) {
		pageController.pageUrl = pageUrl;
	}

	public static void setPageHost(PageController pageController, String pageHost) {
		pageController.pageHost = pageHost;
	}

	public static String getPageHost(PageController pageController) {
		return pageController.pageHost;
	}

	public static String getPageUrl(PageController pageController) {
		return pageController.pageUrl;
	}

	public static String getPageName(PageController pageController) {
		return pageController.pageName;
	}

	public static void showProgressFor(PageController controller, int leftX, int topY, int progressBarWidth) {
		controller.showProgress(leftX, topY, progressBarWidth);
	}
}
