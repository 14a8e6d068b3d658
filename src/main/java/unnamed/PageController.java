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
		MainCanvas.imageCache.clear();
		MainCanvas.refresh();
		MainCanvas.currentScreen = MainCanvas.listScreen;
		MainCanvas.showMessage(Strings3.getInstance().uploadDoneText);
		MainCanvas.pendingUpload = null;
		MainCanvas.pendingImage = null;
		System.gc();
	}

	public final void refreshScreen() {
		MainCanvas.refresh();
		MainCanvas.showMessage(Strings3.getInstance().uploadDoneText);
	}

	public final void showImageBytes(byte[] img) {
		if (MainCanvas.imageCache == null || !MainCanvas.imageCache.awaitingImage) {
			MainCanvas.listScreen.setImageData(img);
		}
		else {
			MainCanvas.pendingImage = Image.createImage(img,0,img.length);
			MainCanvas.imageCache.awaitingImage = false;
			MainCanvas.refresh();
		}
	}

	public final void addEntry(Buddy item) {
		MainCanvas.listScreen.buddyList.moveBuddy(item);
		MainCanvas.refresh();
	}

	public final void showMessage(String msg) {
		MainCanvas.listScreen.buddyList.addGroup(new BuddyGroup(msg));
		MainCanvas.refresh();
	}

	public final void showPageForm(String picType, String msg1, String msg2, Image img, String url) {
		if (!picType.equals("") && !picType.equals("3")) {
			this.url = url;
			this.form = new Form(msg1);
			this.form.addCommand(new Command(TextRenderer.convert(Strings3.getInstance().openLabel),
					Command.OK, 1));
			this.form.addCommand(new Command(TextRenderer.convert(Strings3.getInstance().backLabel),
					Command.BACK, 1));
			ImageItem item = new ImageItem("",img,Item.LAYOUT_CENTER,msg1);
			this.form.append(item);
			this.form.append(msg2);
			this.form.setCommandListener(this);
			MainCanvas.refresh();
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
		if (c.getLabel().equals(Strings3.getInstance().openLabel)) {
			try {
				OlaMIDlet.instance.platformRequest(url);
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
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
			MessageClient.uploadImage(addr, MainCanvas.pendingUpload, 0);
		} else {
			MainCanvas.refresh();
			MainCanvas.currentScreen = MainCanvas.listScreen;
			MainCanvas.showMessage(Strings3.getInstance().uploadFailedText);
			MainCanvas.pendingUpload = null;
			MainCanvas.pendingImage = null;
			System.gc();
		}
	}

	public final void startDownload(String url) {
		MainCanvas.imageCache.requested = true;
		MainCanvas.listScreen.lastRequest = url;
		if (!MainCanvas.imageCache.awaitingImage) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().imageNotReadyText);
		} else {
			MessageClient.downloadImage(url, MainCanvas.lastText);
		}
	}

	public final void showBusy() {
		MainCanvas.refresh();
	}

	public final void showDone() {
		MainCanvas.refresh();
	}

	public final void handleError(Exception se) {
		MainCanvas.refresh();
		if (se instanceof IOException) {
			MainCanvas.showMenuScreen();
			MainCanvas.showMessage(Strings3.getInstance().ioErrorText);
		}
	}

	public final void handleErrorCode(int code, String clientMessage) {
		if (code == 7) {
			MainCanvas.resetView();
			MainCanvas.showDialog(Strings3.getInstance().versionErrorText, Strings3.getInstance().okLabel, new Action() {

				public void execute() {
					MessageClient.clientStandBy();
				}
			}, 1);
		} else if (code == 10) {
			MainCanvas.resetView();
			MainCanvas.showDialog(Strings3.getInstance().sessionLimitText, Strings3.getInstance().okLabel, new Action() {

				public void execute() {
					MessageClient.clientStandBy();
				}
			}, 1);
		} else if (code == 8 || code == 11) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().authErrorText);
		} else if (code == 2) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().connectionErrorText);
		} else if (code == 3) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().restartErrorText);
		} else if (code == 4) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().sessionErrorText);
		} else if (code == 17) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().deliveryErrorText);
		} else if (code == 1) {
			MainCanvas.refresh();
			MainCanvas.showMenuScreen();
			MainCanvas.showMessage(Strings3.getInstance().refreshRequiredText);
		} else if (code == 14) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().paramsErrorText);
		} else if (code == 29) {
			MainCanvas.refresh();
			MainCanvas.showDialog(Strings3.getInstance().syntaxErrorText, Strings3.getInstance().okLabel, new CloseFormTask(this), 1);
		} else if (code == 30) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().oldVersionText);
		} else if (code == 15) {
			MainCanvas.refresh();
			MainCanvas.showMessage(Strings3.getInstance().timeoutText);
		} else if (code == 18) {
		    MainCanvas.refresh();
			MainCanvas.showNotice(Strings3.getInstance().illegalActionText, 5);
			MainCanvas.listScreen.history.refresh();
		} else if (code == 9) {
			// nothing is shown for this code
		} else {
			if (clientMessage != null && clientMessage.length() > 0) {
				MainCanvas.refresh();
				MainCanvas.showMessage(clientMessage);
			} else {
				MainCanvas.refresh();
				MainCanvas.showMessage(Strings3.getInstance().genericErrorText);
			}
		}
	}

	public final void showInfo(String alias, String status) {
		MainCanvas.listScreen.showInfo(alias, status);
	}
	private MenuItem refreshItem = new MenuItem(Strings3.getInstance().reloadLabel, new ReconnectTask(this));
	private MenuItem homeItem = new MenuItem(Strings3.getInstance().optionsLabel, new OptionsTask(this));
	private Menu popup;

	private void showProgress(int leftX, int topY, int progressBarWidth) {
		popup = new Menu(leftX, topY, progressBarWidth, new ReloadTask(this));
		popup.addItem(refreshItem);
		popup.addItem(homeItem);
		MainCanvas.showScreen(popup, false);
	}

	public final void confirmDownload(String title, String addr,
			int size, String picType) {
		MainCanvas.listScreen.lastRequest = addr;
		String[] sc = new String[2];
		sc[0] = Strings3.getInstance().yesLabel;
		sc[1] = Strings3.getInstance().noLabel;
		Action[] openPageAction = new Action[2];
		openPageAction[0] = new OpenPageTask(this, addr, title, picType,
				size);
		openPageAction[1] = MainCanvas.defaultCallback;
		MainCanvas.showChoice(
				title + " " + Strings3.getInstance().fileOfferText + " " + Strings3.getInstance().fileSizeText + " " + (size / 1024) + "Kb. " + Strings3.getInstance().fileAcceptText,
				sc, openPageAction, 1);
		if (MainCanvas.chatMode) {
			AlertType.WARNING.playSound(OlaMIDlet.display);
		}
		MainCanvas.vibrate(1000);
	}

	public final void showLists(String[] likers, String[] following) {
		MainCanvas.likers = likers;
		MainCanvas.following = following;
		MainCanvas.resources = new GameScreen();
		MainCanvas.currentScreen = MainCanvas.resources;
		MainCanvas.refresh();
	}

	public final void setItems(ObjectList list) {
		BuddyGroup[] gr = new BuddyGroup[list.size];
		for (int i = 0; i < gr.length; i++) {
			gr[i] = new BuddyGroup();
			gr[i].id = ((ConnectionSettings) list.get(i)).port;
			gr[i].key = ((ConnectionSettings) list.get(i)).host;
			gr[i].info = ((ConnectionSettings) list.get(i)).path;
			gr[i].expanded = false;
		}
		MainCanvas.listScreen.setGroups(gr);
		MainCanvas.refresh();
	}

	public final void updateEntries(String groupId, ObjectList list) {
		Buddy[] items = new Buddy[list.size];
		for (int i = 0; i < items.length; i++) {
			items[i] = new Buddy();
			items[i].name = ((ItemInfo) list.get(i)).name;
			items[i].label = ((ItemInfo) list.get(i)).value;
			items[i].type = 2;
			items[i].status = ((ItemInfo) list.get(i)).value;
			items[i].priority = ((ItemInfo) list.get(i)).priority;
			items[i].groupId = groupId;
		}
		for (int i = 0; i < MainCanvas.listScreen.bookmarkList.groups.length; i++) {
			if (MainCanvas.listScreen.bookmarkList.groups[i].key.equals(groupId)) {
				MainCanvas.listScreen.bookmarkList.groups[i].setBuddies(items);
				MainCanvas.listScreen.bookmarkList.groups[i].expanded = true;
			}
		}
		MainCanvas.listScreen.bookmarkList.buildDisplayList();
		MainCanvas.refresh();
	}

	public final void confirmAction(int method) {
		if (method == 0) {
			MainCanvas.showDialog(Strings3.getInstance().retryPromptText, Strings3.getInstance().okLabel, new RetryTask(this), 1);
		} else {
			MainCanvas.showDialog(Strings3.getInstance().loginPromptText, Strings3.getInstance().okLabel, new Action() {

				public void execute() {
					MainCanvas.showMenuScreen();
				}
			}, 1);
		}
	}

	public final void onResult(final String about, BuddyGroup[] gr, int type) {
		MultiME.out.println("URL: " + about);
		MainCanvas.resetView();
		int num = 0;
		for (int i = 0; i < gr.length; i++) {
			num += gr[i].buddies.length;
		}
		// collapse groups when the list is too long for the screen
		if (num > MainCanvas.getScreenHeight() / 20) {
			for (int i = 0; i < gr.length; i++) {
				if (gr[i].buddies != null && gr[i].buddies.length > 0) {
					if (gr[i].buddies[0].name.length() > 3)
						gr[i].expanded = false;
				}
			}
		}
		if (type == 0) {
			MainCanvas.setGroups(gr);
			MessageClient.requestOfflineMessages(0);
			if (about != null && about.length() > 0) {
				String[] sc = new String[2];
				sc[0] = Strings3.getInstance().yesLabel;
				sc[1] = Strings3.getInstance().noLabel;
				Action[] oab =
						new Action[2];
				oab[0] = new Action() {

					public void execute() {
						MainCanvas.refresh();
						MainCanvas.showMessage(about);
					}
				};
				oab[1] = MainCanvas.defaultCallback;
				MainCanvas.showChoice(Strings3.getInstance().aboutPromptText, sc, oab, 1);
			}
		} else if (type == 1) {
			MainCanvas.listScreen.updateGroups(gr);
			MessageClient.requestOfflineMessages(0);
			MainCanvas.refresh();
			MessageClient.getYahooAlias();
		}
	}

	public final void onPlay(String about, String msg) {
		if (msg.toLowerCase().equals("ola!")) {
			if (MainCanvas.chatMode) {
				AlertType.ALARM.playSound(OlaMIDlet.display);
			}
			MainCanvas.vibrate(300);
		} else {
			if (MainCanvas.listScreen.activeChat == null || !MainCanvas.listScreen.activeChat.equals(about) ||
					!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].equals(MainCanvas.listScreen.activeChat)) {
				if (MainCanvas.chatMode) {
					AlertType.INFO.playSound(OlaMIDlet.display);
				}
				MainCanvas.vibrate(300);
			}
		}
		if (!MainCanvas.listScreen.chats.hasChat(about)) {
			if (about.startsWith("£")) {
				MainCanvas.listScreen.chats.openChat(about, MainCanvas.yahooNewMsgIcon, false);
			} else {
				MainCanvas.listScreen.chats.openChat(about, MainCanvas.newMsgIcon, false);
			}
			MainCanvas.listScreen.chats.select(MainCanvas.listScreen.chats.getNames().length - 1);
			if (MainCanvas.listScreen.activeChat == null || MainCanvas.listScreen.activeChat.length() == 0) {
				MainCanvas.listScreen.tabs.addTab(about, MainCanvas.listScreen.chatView);
				MainCanvas.listScreen.activeChat = about;
				MainCanvas.listScreen.chatView.chat = MainCanvas.listScreen.chats.getChat(about);
			}
		} else {
			if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].equals(about)) {
				for (int j = 0; j < MainCanvas.listScreen.chats.getNames().length; j++) {
					if (MainCanvas.listScreen.chats.getNames()[j].equals(about)) {
						MainCanvas.listScreen.chats.select(j);
						break;
					}
				}
				if (about.startsWith("£")) {
					MainCanvas.listScreen.chats.getIcons()[MainCanvas.listScreen.chats.getSelectedIndex()] = MainCanvas.yahooNewMsgIcon;
				} else {
					MainCanvas.listScreen.chats.getIcons()[MainCanvas.listScreen.chats.getSelectedIndex()] = MainCanvas.newMsgIcon;
				}
			}
		}
		MainCanvas.listScreen.chats.getChat(about).addMessage('b', about, msg);
		if (about.equals(MainCanvas.listScreen.activeChat)) {
			if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].equals(about)) {
				MainCanvas.listScreen.tabs.highlight(about);
			}
		} else {
			if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].
					equals(Strings3.getInstance().mainTabTitle)) {
				MainCanvas.listScreen.tabs.highlight(Strings3.getInstance().mainTabTitle);
			}
		}
	}

	public final void applyChanges(BuddyInfo[] buddies, int type) {
		if (type == 0) {
			for (int i = 0; i < buddies.length; i++) {
				if (!MainCanvas.listScreen.chats.hasChat(buddies[i].nick)) {
					if (MainCanvas.listScreen.buddyList.getTypeByName(buddies[i].nick) == 2) {
						MainCanvas.listScreen.chats.openChat(buddies[i].nick, MainCanvas.newMsgIcon, true);
					} else {
						MainCanvas.listScreen.chats.openChat(buddies[i].nick, MainCanvas.offlineMessageIcon, true);
					}
					MainCanvas.listScreen.chats.select(MainCanvas.listScreen.chats.getNames().length - 1);
					if (MainCanvas.listScreen.activeChat == null || MainCanvas.listScreen.activeChat.length() == 0) {
						MainCanvas.listScreen.tabs.addTab(buddies[i].nick,
								MainCanvas.listScreen.chatView);
						MainCanvas.listScreen.activeChat = buddies[i].nick;
						MainCanvas.listScreen.chatView.chat = MainCanvas.listScreen.chats.getChat(buddies[i].nick);
					}
				} else {
					if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].equals(buddies[i].nick)) {
						int j = 0;
						while (j < MainCanvas.listScreen.chats.getNames().length) {
							if (MainCanvas.listScreen.chats.getNames()[j].equals(buddies[i].nick)) {
								MainCanvas.listScreen.chats.select(j);
								break;
							}
							j++;
						}
						if (MainCanvas.listScreen.buddyList.getTypeByName(buddies[i].nick) == 2) {
							MainCanvas.listScreen.chats.getIcons()[MainCanvas.listScreen.chats.getSelectedIndex()] = MainCanvas.newMsgIcon;
						} else {
							MainCanvas.listScreen.chats.getIcons()[MainCanvas.listScreen.chats.getSelectedIndex()] = MainCanvas.offlineMessageIcon;
						}
					}
				}
				MainCanvas.listScreen.chats.getChat(buddies[i].nick).addMessage('b', buddies[i].nick,
						"(" + MainCanvas.formatTime(buddies[i].timestamp) + ") " + buddies[i].displayName);
				if (buddies[i].nick.equals(MainCanvas.listScreen.activeChat)) {
					if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].equals(buddies[i].nick)) {
						MainCanvas.listScreen.tabs.highlight(buddies[i].nick);
					}
				} else {
					if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].
							equals(Strings3.getInstance().mainTabTitle)) {
						MainCanvas.listScreen.tabs.highlight(Strings3.getInstance().mainTabTitle);
					}
				}
			}
		} else {
			if (MainCanvas.listScreen.yahooList == null) {
				return;
			}
			for (int i = 0; i < buddies.length; i++) {
				if (!MainCanvas.listScreen.chats.hasChat(buddies[i].nick)) {
					if (MainCanvas.listScreen.yahooList.getTypeByName(buddies[i].nick) == 2) {
						MainCanvas.listScreen.chats.openChat(buddies[i].nick, MainCanvas.yahooNewMsgIcon, true);
					} else {
						MainCanvas.listScreen.chats.openChat(buddies[i].nick, MainCanvas.yahooOfflineMessageIcon, true);
					}
					MainCanvas.listScreen.chats.select(MainCanvas.listScreen.chats.getNames().length - 1);
					if (MainCanvas.listScreen.activeChat == null || MainCanvas.listScreen.activeChat.length() == 0) {
						MainCanvas.listScreen.tabs.addTab(buddies[i].nick,
								MainCanvas.listScreen.chatView);
						MainCanvas.listScreen.activeChat = buddies[i].nick;
						MainCanvas.listScreen.chatView.chat = MainCanvas.listScreen.chats.getChat(buddies[i].nick);
					}
				} else {
					if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].equals(buddies[i].nick)) {
						int j = 0;
						while (j < MainCanvas.listScreen.chats.getNames().length) {
							if (MainCanvas.listScreen.chats.getNames()[j].equals(buddies[i].nick)) {
								MainCanvas.listScreen.chats.select(j);
								break;
							}
							j++;
						}
						if (MainCanvas.listScreen.yahooList.getTypeByName(buddies[i].nick) == 2) {
							MainCanvas.listScreen.chats.getIcons()[MainCanvas.listScreen.chats.getSelectedIndex()] = MainCanvas.yahooNewMsgIcon;
						} else {
							MainCanvas.listScreen.chats.getIcons()[MainCanvas.listScreen.chats.getSelectedIndex()] = MainCanvas.yahooOfflineMessageIcon;
						}
					}
				}
				MainCanvas.listScreen.chats.getChat(buddies[i].nick).addMessage('b', buddies[i].nick,
						"(" + MainCanvas.formatTime(buddies[i].timestamp) + ") " + buddies[i].displayName);
				if (buddies[i].nick.equals(MainCanvas.listScreen.activeChat)) {
					if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].equals(buddies[i].nick)) {
						MainCanvas.listScreen.tabs.highlight(buddies[i].nick);
					}
				} else {
					if (!MainCanvas.listScreen.tabs.titles[MainCanvas.listScreen.tabs.selected].
							equals(Strings3.getInstance().mainTabTitle)) {
						MainCanvas.listScreen.tabs.highlight(Strings3.getInstance().mainTabTitle);
					}
				}
			}
		}
	}

	public final void reloadSettings() {
		String x = MainCanvas.screenImage.firstField.text;
		String y = MainCanvas.screenImage.secondField.text;
		MainCanvas.refresh();
		MainCanvas.showMenuScreen();
		MainCanvas.menuScreen.firstInput.setText(x);
		MainCanvas.menuScreen.firstInput.update();
		MainCanvas.menuScreen.secondInput.setText(y);
		MainCanvas.menuScreen.secondInput.update();
	}

	public final void showImage(Image img) {
		MainCanvas.refresh();
		MainCanvas.showImage(img);
	}

	public final void filterList(String alias, int syncType) {
		if (syncType == 0 && MainCanvas.listScreen.buddyList != null) {
			MainCanvas.listScreen.buddyList.removeBuddy(alias.toLowerCase());
		} else if (syncType == 1 && MainCanvas.listScreen.yahooList != null) {
			MainCanvas.listScreen.yahooList.removeBuddy(alias.toLowerCase());
		}
	}

	public final void onItemAction(String alias, int type, String status, int state) {
		BuddyList buddies = MainCanvas.listScreen.buddyList;
		if (alias.startsWith("£")) {
			buddies = MainCanvas.listScreen.yahooList;
		}
		if (buddies == null) {
			return;
		}
		if (buddies.hasBuddyIgnoreCase(alias)) {
			if (!alias.toLowerCase().equals(MainCanvas.lastText.toLowerCase())) {
				if (type == 2) {
					if (buddies.getTypeByName(alias) != 2) {
						if (alias.startsWith("£")) {
							MainCanvas.showNotice(buddies.getBuddyAlias(alias) + " " + Strings3.getInstance().leftText, 6);
						} else {
							MainCanvas.showNotice(buddies.getBuddyAlias(alias) + " " + Strings3.getInstance().leftText, 0);
						}
						if (MainCanvas.listScreen.chats.hasChat(alias)) {
							MainCanvas.listScreen.chats.getChat(alias).addNotice('d', alias + " " + Strings3.getInstance().leftChatText);
						}
					}
				} else {
					if (buddies.getTypeByName(alias) == 2) {
						if (alias.startsWith("£")) {
							MainCanvas.showNotice(buddies.getBuddyAlias(alias) + " " + Strings3.getInstance().returnedText, 7);
						} else {
							MainCanvas.showNotice(buddies.getBuddyAlias(alias) + " " + Strings3.getInstance().returnedText, 2);
						}
						if (MainCanvas.listScreen.chats.hasChat(alias)) {
							MainCanvas.listScreen.chats.getChat(alias).addNotice('c', alias + " " + Strings3.getInstance().returnedChatText);
						}
					}
				}
			}
			buddies.updateBuddy(alias, type, status, state);
			Buddy item = buddies.findBuddy(alias);
			if (item != null) {
				buddies.removeBuddy(item.name);
				for (int i = 0; i < buddies.groups.length; i++) {
					if (item.groupId.equals(buddies.groups[i].id)) {
						buddies.groups[i].addBuddy(item);
					}
				}
				buddies.buildDisplayList();
			}

		}
		if (MainCanvas.listScreen.bookmarkList != null && MainCanvas.listScreen.bookmarkList.isListed(alias) &&
				type == 2) {
			MainCanvas.listScreen.bookmarkList.setBuddyStatus(alias, status);
			MainCanvas.listScreen.bookmarkList.setBuddyAlias(alias, status);
		}
		if (MainCanvas.listScreen.chats.hasChat(alias)) {
			MainCanvas.listScreen.chats.updateChat(alias);
		}
	}

	public final void addHistory(ImageInfo info) {
		if (MainCanvas.listScreen.history != null) {
			MainCanvas.listScreen.history.add(info, 2);
		}
	}

	public final void onRemove(String alias) {
		if (MainCanvas.listScreen.bookmarkList != null && MainCanvas.listScreen.bookmarkList.hasBuddy(alias)) {
			MainCanvas.listScreen.bookmarkList.removeBuddy(alias);
		}
		if (MainCanvas.listScreen.chats.hasChat(alias)) {
			MainCanvas.showNotice(alias + " " + Strings3.getInstance().removedText, 2);
			MainCanvas.listScreen.chats.getChat(alias).addNotice('c', alias + " " + Strings3.getInstance().removedText);
		}
	}

	public final void addBookmark(String alias, String status, int priority) {
		if (alias.toLowerCase().equals(MainCanvas.lastText)) {
			return;
		}
		try {
			Buddy item = new Buddy(alias);
			item.groupId = MainCanvas.listScreen.bookmarkList.getFirstExpandedGroup().id;
			if (item.groupId == null) {
				return;
			}
			for (int k = 0; k < MainCanvas.listScreen.bookmarkList.groups.length; k++) {
				if (MainCanvas.listScreen.bookmarkList.groups[k].expanded) {
					item.groupId = MainCanvas.listScreen.bookmarkList.groups[k].id;
				}
			}
			item.status = status;
			item.type = 2;
			item.priority = priority;
			item.label = status;
			if (MainCanvas.listScreen.bookmarkList.hasBuddyIgnoreCase(item.name)) {
				MainCanvas.listScreen.bookmarkList.removeBuddy(item.name);
			}
			MainCanvas.listScreen.bookmarkList.moveBuddy(item);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void syncItems(Buddy[] items, int type) {
		if (type == 1 && MainCanvas.listScreen.yahooList != null) {
			for (int i = 0; i < items.length; i++) {
				String alias = "£" + items[i].name.toLowerCase();
				for (int j = 0; j < MainCanvas.listScreen.yahooList.groups.length; j++) {
					for (int k = 0; k < MainCanvas.listScreen.yahooList.groups[j].buddies.length; k++) {
						if (alias.equals(MainCanvas.listScreen.yahooList.groups[j].buddies[k].name.toLowerCase())) {
							MainCanvas.listScreen.yahooList.groups[j].buddies[k].label = items[i].label;
						}
					}
				}
			}
			MainCanvas.listScreen.yahooList.buildDisplayList();
		} else {
			return;
		}
	}

	public final void showDownloads(String baseUrl, ImageInfo[] links) {
		if (links != null) {
			for (int i = 0; i < links.length; i++) {
				links[i].url = baseUrl + MainCanvas.lastText + "%20" + links[i].fileId + "%20" + links[i].fileName;
				links[i].size = links[i].size / 1024;
			}
		}
		if (MainCanvas.listScreen.history == null) {
			MainCanvas.listScreen.createHistory();
		}
		MainCanvas.listScreen.setDownloads(links);
		MainCanvas.refresh();
	}

	public final void requestPage(final String path) {
		if (MainCanvas.imageCache != null) {
			MainCanvas.imageCache.requested = true;
		}
		MainCanvas.listScreen.lastRequest = path;

		DialogManager.show("olam 39 4 " + MainCanvas.sessionId +
				" 7 " + MainCanvas.lastText + " 24 " + path, "8031",
				new Action() {

					public void execute() {
						PageController.setPageName(PageController.this, path);
						PageController.setPageUrl(PageController.this, MainCanvas.lastText.toLowerCase()
								+ "/" + MainCanvas.sessionId + "/album");
						PageController.setPageUrl(PageController.this, MainCanvas.lastText);
						PageController.showProgressFor(PageController.this, MainCanvas.getScreenWidth() / 2 - 40 - 20,
								(MainCanvas.getScreenHeight() - 57) / 2, 120);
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
