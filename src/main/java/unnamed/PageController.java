/*
 * Receives server callbacks and turns each one into screen changes on the shared static MainCanvas
 * state. It closes wait dialogs, shows messages, fills the buddy, room, chat and image lists, and
 * updates tabs and icons. handleErrorCode maps server error codes to messages or dialogs. Photo
 * flows span several calls: OpenPageTask and sendImageBySms store an image id, owner and url on
 * this controller through the static setters before the view menu is shown. It is also the
 * CommandListener for the LCDUI form built by showPageForm.
 */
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
		// Registers the class with MultiME under its tag when the class loads;
		// staticClinitSuperClone repeats the same call.
		MultiME.classLoaded("dt");
	}

	/**
	 * Runs after a photo upload succeeds. It destroys the camera screen, returns to actionHub,
	 * then drops imageBytes and cachedImage before gc so their memory can be reclaimed.
	 */
	public final void onImageSent() {
		MainCanvas.cameraScreen.destroy();
		MainCanvas.closeAllDialogs(); // the wait message and the question under it
		MainCanvas.currentScreen = MainCanvas.actionHub;
		MainCanvas.showMessage(TextResources.getInstance().photoSent);
		MainCanvas.imageBytes = null;
		MainCanvas.cachedImage = null;
		System.gc();
	}

	/**
	 * Forwarding only needs the wait dialog closed before the confirmation; unlike onImageSent, it
	 * leaves the camera and image data alone.
	 */
	public final void onImageForwarded() {
		MainCanvas.closeDialog();
		MainCanvas.showMessage(TextResources.getInstance().photoSent);
	}

	/**
	 * Routes downloaded image bytes. They go to actionHub for display unless the camera screen
	 * exists and is waiting for them. In that case they are decoded into cachedImage and the wait
	 * flag is cleared, so later bytes go to actionHub.
	 */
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

	/**
	 * Hands the new buddy to buddyList.moveBuddy, then drops the wait dialog.
	 */
	public final void onBuddyAdded(Buddy buddy) {
		MainCanvas.actionHub.buddyList.moveBuddy(buddy);
		MainCanvas.closeDialog();
	}

	public final void onGroupAdded(String group) {
		MainCanvas.actionHub.buddyList.addGroup(new BuddyGroup(group));
		MainCanvas.closeDialog();
	}

	/**
	 * There are two outcomes by type. An empty type or "3" only queues the text in
	 * MainCanvas.messages. Any other type builds a Form with the image, the text and two commands,
	 * and shows it in place of the canvas with this object as listener. The url is kept for
	 * commandAction.
	 */
	public final void showPageForm(String type, String title, String text, Image image, String url) {
		if (!type.equals("") && !type.equals("3")) {
			this.url = url;
			this.form = new Form(title);
			this.form.addCommand(new Command(TextRenderer.convert(TextResources.getInstance().viewViaWap),
					Command.OK, 1));
			this.form.addCommand(new Command(TextRenderer.convert(TextResources.getInstance().back),
					Command.BACK, 1));
			ImageItem item = new ImageItem("",image,Item.LAYOUT_CENTER,title);
			this.form.append(item);
			this.form.append(text);
			this.form.setCommandListener(this);
			MainCanvas.closeDialog();
			OlaMIDlet.display.setCurrent(this.form);
		} else {
			// queue the text and pick a pseudo-random entry
			if (MainCanvas.messages == null)
				MainCanvas.messages = new ObjectList();
			MainCanvas.messages.add(text);
			// The index comes from the clock modulo the queue size; size is at least 1 because an
			// item was just added. E.g. 3 queued texts at 1000004 ms give 1000004 % 3 = 2.
			MainCanvas.messageIndex = (int) (System.currentTimeMillis() % MainCanvas.messages.size);
			// Java's % keeps the dividend's sign, so a negative clock value would give a negative
			// index; negating it brings it back into range.
			if (MainCanvas.messageIndex < 0)
				MainCanvas.messageIndex = -MainCanvas.messageIndex;
		}
	}
	/**
	 * Set by showPageForm and cleared when the form is left through a command other than
	 * viewViaWap.
	 */
	private Form form = null;

	/**
	 * MultiME sees every command first and can consume it. The viewViaWap label opens url with
	 * platformRequest and then ends the MIDlet. If the platform cannot handle the url, the stack
	 * trace is printed and the form stays. Any other command returns to the canvas and drops the
	 * form.
	 */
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
	/**
	 * Address from the last showPageForm call, opened by the viewViaWap command.
	 */
	private String url = null;

	/**
	 * Result 0 starts uploading imageBytes to the recipients. Any other result abandons the share:
	 * it returns to actionHub, reports unknownError and frees the image data as onImageSent does.
	 */
	public final void onShareAnswer(String[] recipients, int result) {
		if (result == 0) {
			ServerConnector.uploadImage(recipients, MainCanvas.imageBytes, 0);
		} else {
			MainCanvas.closeDialog();
			MainCanvas.currentScreen = MainCanvas.actionHub;
			MainCanvas.showMessage(TextResources.getInstance().unknownError);
			MainCanvas.imageBytes = null;
			MainCanvas.cachedImage = null;
			System.gc();
		}
	}

	/**
	 * Marks the camera request done and records the photo id. If the camera is still waiting for
	 * the image, it is fetched with downloadImage for the logged-in nick. Otherwise the save is
	 * confirmed with photoSaved.
	 */
	public final void onImageSaved(String imageId) {
		MainCanvas.cameraScreen.requested = true;
		MainCanvas.actionHub.currentPhoto = imageId;
		if (!MainCanvas.cameraScreen.awaitingImage) {
			MainCanvas.closeAllDialogs(); // the wait messages of the camera
			MainCanvas.showMessage(TextResources.getInstance().photoSaved);
		} else {
			ServerConnector.downloadImage(imageId, MainCanvas.loginNick);
		}
	}

	public final void onPasswordChanged() {
		MainCanvas.closeAllDialogs(); // the wait message and the password form under it
	}

	public final void onProfileUpdated() {
		MainCanvas.closeAllDialogs(); // the wait message and the profile form under it
	}

	/**
	 * Only an IOException sends the user back to the login screen with networkProblem; any other
	 * exception just closes the dialog with no message.
	 */
	public final void handleError(Exception error) {
		MainCanvas.closeDialog();
		if (error instanceof IOException) {
			MainCanvas.showLoginScreen();
			MainCanvas.showMessage(TextResources.getInstance().networkProblem);
		}
	}

	/**
	 * Maps server error codes to the UI. Most branches close the top dialog and show one message.
	 * Codes 7 and 10 clear every dialog and show a single dialog instead. Code 9 does nothing.
	 * Codes without a branch show the server's own message.
	 */
	public final void handleErrorCode(int code, String message) {
		if (code == 7) {
			MainCanvas.closeAllDialogs();
			// closeAllDialogs runs first so this notice is the only dialog left; its OK calls
			// ServerConnector.clientStandBy.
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
			// Codes 8 and 11 share the wrongCredentials message.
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
			// Unlike codes 3 and 14, code 1 also returns to the login screen before showing
			// unknownError.
			MainCanvas.closeDialog();
			MainCanvas.showLoginScreen();
			MainCanvas.showMessage(TextResources.getInstance().unknownError);
		} else if (code == 14) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().unknownError);
		} else if (code == 29) {
			MainCanvas.closeDialog();
			// OK here runs CloseFormTask, which removes the yahoo tab and disposes its list.
			MainCanvas.showSingleDialog(TextResources.getInstance().unknownError, TextResources.getInstance().ok, new CloseFormTask(this), 1);
		} else if (code == 30) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().newVersionAvailable);
		} else if (code == 15) {
			MainCanvas.closeDialog();
			MainCanvas.showMessage(TextResources.getInstance().connectionTimeout);
		} else if (code == 18) {
		    MainCanvas.closeDialog();
			// Reported as a notification rather than a dialog, then the image list display is
			// rebuilt.
			MainCanvas.addNotification(TextResources.getInstance().unknownError, 5);
			MainCanvas.actionHub.imageStorageList.buildDisplayList();
		} else if (code == 9) {
			// nothing is shown for this code
		} else {
			// The server's text is preferred; a null or empty message falls back to unknownError.
			if (message != null && message.length() > 0) {
				MainCanvas.closeDialog();
				MainCanvas.showMessage(message);
			} else {
				MainCanvas.closeDialog();
				MainCanvas.showMessage(TextResources.getInstance().unknownError);
			}
		}
	}

	public final void showProfile(String nickname, String phone) {
		MainCanvas.actionHub.showProfile(nickname, phone);
	}
	/**
	 * Built once per controller and reused by every showViewMenu call; each item's action is given
	 * this controller.
	 */
	private MenuItem viewDirectItem = new MenuItem(TextResources.getInstance().viewDirect, new ViewOfferedPhotoAction(this));
	private MenuItem viewViaWapItem = new MenuItem(TextResources.getInstance().viewViaWap, new ShowOfferWapViewDialog(this));
	private Menu viewMenu;

	private void showViewMenu(int x, int y, int width) {
		// A fresh Menu is created on each call at the given position and width, with
		// CloseViewMenuAction bound to this controller.
		viewMenu = new Menu(x, y, width, new CloseViewMenuAction(this));
		viewMenu.addItem(viewDirectItem);
		viewMenu.addItem(viewViaWapItem);
		MainCanvas.setScreen(viewMenu, false);
	}

	/**
	 * Asks whether to view an offered photo. Yes runs OpenPageTask with the offer details, and no
	 * uses the shared dismissAction. The sound plays only when enabled, but vibrate(1000) is
	 * called either way.
	 */
	public final void onImageOffered(String sender, String imageId,
			int size, String url) {
		MainCanvas.actionHub.currentPhoto = imageId;
		String[] labels = new String[2];
		labels[0] = TextResources.getInstance().yes;
		labels[1] = TextResources.getInstance().no;
		Action[] actions = new Action[2];
		actions[0] = new OpenPageTask(this, imageId, sender, url,
				size);
		actions[1] = MainCanvas.dismissAction;
		// The size is shown in kilobytes, e.g. 204800 bytes gives "200Kb.".
		MainCanvas.showDialog(
				sender + " " + TextResources.getInstance().photoReceivedNotice + " " + TextResources.getInstance().withSize + " " + (size / 1024) + "Kb. " + TextResources.getInstance().viewNowPrompt,
				labels, actions, 1);
		if (MainCanvas.soundEnabled) {
			AlertType.WARNING.playSound(OlaMIDlet.display.getRealDisplay());
		}
		MainCanvas.vibrate(1000);
	}

	/**
	 * The names and urls are stored on MainCanvas before GameScreen is created and made the
	 * current screen.
	 */
	public final void showGames(String[] names, String[] urls) {
		MainCanvas.gameNames = names;
		MainCanvas.gameUrls = urls;
		MainCanvas.gameScreen = new GameScreen();
		MainCanvas.currentScreen = MainCanvas.gameScreen;
		MainCanvas.closeDialog();
	}

	/**
	 * Converts each ConnectionSettings into a collapsed BuddyGroup keyed by its id. onRoomJoined
	 * later matches groups against a room id by that key.
	 */
	public final void showRooms(ObjectList rooms) {
		BuddyGroup[] groups = new BuddyGroup[rooms.size];
		for (int i = 0; i < groups.length; i++) {
			groups[i] = new BuddyGroup();
			groups[i].name = ((ConnectionSettings) rooms.get(i)).name;
			groups[i].key = ((ConnectionSettings) rooms.get(i)).id;
			groups[i].summary = ((ConnectionSettings) rooms.get(i)).description;
			groups[i].expanded = false;
		}
		MainCanvas.actionHub.showPublicRooms(groups);
		MainCanvas.closeDialog();
	}

	/**
	 * Builds the members as type 2 Buddy entries whose alias is their status message and whose
	 * group is roomId. They go to every room group whose key equals roomId, and that group is
	 * expanded.
	 */
	public final void onRoomJoined(String roomId, ObjectList members) {
		Buddy[] items = new Buddy[members.size];
		for (int i = 0; i < items.length; i++) {
			items[i] = new Buddy();
			items[i].name = ((ItemInfo) members.get(i)).name;
			items[i].alias = ((ItemInfo) members.get(i)).statusMessage;
			items[i].type = 2;
			items[i].statusMessage = ((ItemInfo) members.get(i)).statusMessage;
			items[i].statusCode = ((ItemInfo) members.get(i)).statusCode;
			items[i].groupName = roomId;
		}
		for (int i = 0; i < MainCanvas.actionHub.publicRoomsPanel.groups.length; i++) {
			if (MainCanvas.actionHub.publicRoomsPanel.groups[i].key.equals(roomId)) {
				MainCanvas.actionHub.publicRoomsPanel.groups[i].setBuddies(items);
				MainCanvas.actionHub.publicRoomsPanel.groups[i].expanded = true;
			}
		}
		MainCanvas.actionHub.publicRoomsPanel.buildDisplayList();
		MainCanvas.closeDialog();
	}

	/**
	 * Mode 0 offers DisconnectAction. Any other mode shows the yahoo notice, and its OK returns to
	 * the login screen.
	 */
	public final void onLoggedInElsewhere(int mode) {
		if (mode == 0) {
			MainCanvas.showSingleDialog(TextResources.getInstance().loggedInElsewhere, TextResources.getInstance().ok, new DisconnectAction(this), 1);
		} else {
			MainCanvas.showSingleDialog(TextResources.getInstance().yahooLoggedInElsewhere, TextResources.getInstance().ok, new Action() {

				public void execute() {
					MainCanvas.showLoginScreen();
				}
			}, 1);
		}
	}

	/**
	 * Logs the notice, clears all dialogs and counts buddies across the groups to decide on
	 * collapsing. Mode 0 shows the main buddy list, requests offline messages and, if a notice
	 * came, offers to show it. Mode 1 shows the yahoo list, requests offline messages and fetches
	 * aliases. Other modes only collapse groups.
	 */
	public final void onLoggedIn(final String notice, BuddyGroup[] groups, int mode) {
		MultiME.out.println("URL: " + notice);
		MainCanvas.closeAllDialogs();
		int buddyCount = 0;
		for (int i = 0; i < groups.length; i++) {
			buddyCount += groups[i].buddies.length;
		}
		// collapse groups when the list is too long for the screen
		if (buddyCount > MainCanvas.screenHeight() / 20) {
			// The limit is one buddy per 20 pixels of height, e.g. a 320-pixel screen allows 16.
			// With 17 or more, each group whose first buddy's name is over 3 characters is
			// collapsed.
			for (int i = 0; i < groups.length; i++) {
				if (groups[i].buddies != null && groups[i].buddies.length > 0) {
					if (groups[i].buddies[0].name.length() > 3)
						groups[i].expanded = false;
				}
			}
		}
		if (mode == 0) {
			MainCanvas.showBuddyList(groups);
			ServerConnector.requestOfflineMessages(0);
			if (notice != null && notice.length() > 0) {
				String[] labels = new String[2];
				labels[0] = TextResources.getInstance().yes;
				labels[1] = TextResources.getInstance().no;
				Action[] actions =
						new Action[2];
				// notice is final so this action can still show it when the user answers yes
				// later.
				actions[0] = new Action() {

					public void execute() {
						MainCanvas.closeDialog();
						MainCanvas.showMessage(notice);
					}
				};
				actions[1] = MainCanvas.dismissAction;
				MainCanvas.showDialog(TextResources.getInstance().viewNowPrompt, labels, actions, 1);
			}
		} else if (mode == 1) {
			// Unlike mode 0, the dialog is closed explicitly here, after the list is shown and
			// before aliases are requested.
			MainCanvas.actionHub.showYahooList(groups);
			ServerConnector.requestOfflineMessages(0);
			MainCanvas.closeDialog();
			ServerConnector.getYahooAlias();
		}
	}

	/**
	 * A text equal to "ola!" in any case plays ALARM and vibrates. Other texts alert only when the
	 * sender is not the conversation open in the selected tab. The sender then gets a chat entry
	 * if missing, the text is added to its history, and a tab is highlighted.
	 */
	public final void onMessage(String sender, String text) {
		if (text.toLowerCase().equals("ola!")) {
			if (MainCanvas.soundEnabled) {
				AlertType.ALARM.playSound(OlaMIDlet.display.getRealDisplay());
			}
			MainCanvas.vibrate(300);
		} else {
			// Alerts when no conversation is current, when the sender is someone else, or when the
			// selected tab is not the current conversation.
			if (MainCanvas.actionHub.currentName == null || !MainCanvas.actionHub.currentName.equals(sender) ||
					!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(MainCanvas.actionHub.currentName)) {
				if (MainCanvas.soundEnabled) {
					AlertType.INFO.playSound(OlaMIDlet.display.getRealDisplay());
				}
				MainCanvas.vibrate(300);
			}
		}
		// New sender: its entry gets a new-message icon, the yahoo one for names starting with
		// "£", and is selected. If no conversation is current, a tab opens for it and chatWindow
		// points at its history.
		if (MainCanvas.actionHub.chatListView.findItem(sender) == null) {
			if (sender.startsWith("£")) {
				MainCanvas.actionHub.chatListView.addItem(sender, MainCanvas.iconYahooNewMsg, false);
			} else {
				MainCanvas.actionHub.chatListView.addItem(sender, MainCanvas.iconNewMsg, false);
			}
			MainCanvas.actionHub.chatListView.setSelection(MainCanvas.actionHub.chatListView.getLabels().length - 1);
			if (MainCanvas.actionHub.currentName == null || MainCanvas.actionHub.currentName.length() == 0) {
				MainCanvas.actionHub.tabs.addTab(sender, MainCanvas.actionHub.chatWindow);
				MainCanvas.actionHub.currentName = sender;
				MainCanvas.actionHub.chatWindow.history = MainCanvas.actionHub.chatListView.findItem(sender);
			}
		} else {
			// Known sender not in the selected tab: its entry is selected by label and its icon
			// reset to the new-message one.
			if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(sender)) {
				for (int j = 0; j < MainCanvas.actionHub.chatListView.getLabels().length; j++) {
					if (MainCanvas.actionHub.chatListView.getLabels()[j].equals(sender)) {
						MainCanvas.actionHub.chatListView.setSelection(j);
						break;
					}
				}
				if (sender.startsWith("£")) {
					MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconYahooNewMsg;
				} else {
					MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconNewMsg;
				}
			}
		}
		// findItem cannot be null here, because a missing entry was added above.
		MainCanvas.actionHub.chatListView.findItem(sender).addMessage('b', sender, text);
		// The sender's own tab is highlighted when it is the current conversation but not
		// selected. Otherwise the chatting tab is highlighted, unless it is the one selected.
		if (sender.equals(MainCanvas.actionHub.currentName)) {
			if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(sender)) {
				MainCanvas.actionHub.tabs.highlight(sender);
			}
		} else {
			if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].
					equals(TextResources.getInstance().chatting)) {
				MainCanvas.actionHub.tabs.highlight(TextResources.getInstance().chatting);
			}
		}
	}

	/**
	 * Follows onMessage per message, without sound, for buddyList in mode 0 and yahooListView in
	 * other modes. The icon depends on whether the buddy's type in that list is 2, the type
	 * onBuddyStatus reports as online. Each text gets its formatted timestamp in brackets in
	 * front.
	 */
	public final void onOfflineMessages(BuddyInfo[] messages, int mode) {
		if (mode == 0) {
			for (int i = 0; i < messages.length; i++) {
				if (MainCanvas.actionHub.chatListView.findItem(messages[i].nick) == null) {
					// Type 2 gets the new-message icon; any other type, including unknown nicks,
					// gets the offline-message icon.
					if (MainCanvas.actionHub.buddyList.getTypeByName(messages[i].nick) == 2) {
						MainCanvas.actionHub.chatListView.addItem(messages[i].nick, MainCanvas.iconNewMsg, true);
					} else {
						MainCanvas.actionHub.chatListView.addItem(messages[i].nick, MainCanvas.iconOfflineMsg, true);
					}
					MainCanvas.actionHub.chatListView.setSelection(MainCanvas.actionHub.chatListView.getLabels().length - 1);
					if (MainCanvas.actionHub.currentName == null || MainCanvas.actionHub.currentName.length() == 0) {
						MainCanvas.actionHub.tabs.addTab(messages[i].nick,
								MainCanvas.actionHub.chatWindow);
						MainCanvas.actionHub.currentName = messages[i].nick;
						MainCanvas.actionHub.chatWindow.history = MainCanvas.actionHub.chatListView.findItem(messages[i].nick);
					}
				} else {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(messages[i].nick)) {
						int j = 0;
						while (j < MainCanvas.actionHub.chatListView.getLabels().length) {
							if (MainCanvas.actionHub.chatListView.getLabels()[j].equals(messages[i].nick)) {
								MainCanvas.actionHub.chatListView.setSelection(j);
								break;
							}
							j++;
						}
						if (MainCanvas.actionHub.buddyList.getTypeByName(messages[i].nick) == 2) {
							MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconNewMsg;
						} else {
							MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconOfflineMsg;
						}
					}
				}
				MainCanvas.actionHub.chatListView.findItem(messages[i].nick).addMessage('b', messages[i].nick,
						"(" + MainCanvas.formatDate(messages[i].timestamp) + ") " + messages[i].text);
				if (messages[i].nick.equals(MainCanvas.actionHub.currentName)) {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(messages[i].nick)) {
						MainCanvas.actionHub.tabs.highlight(messages[i].nick);
					}
				} else {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].
							equals(TextResources.getInstance().chatting)) {
						MainCanvas.actionHub.tabs.highlight(TextResources.getInstance().chatting);
					}
				}
			}
		} else {
			// Yahoo backlog is dropped when yahooListView is null, since types are looked up in
			// that list.
			if (MainCanvas.actionHub.yahooListView == null) {
				return;
			}
			for (int i = 0; i < messages.length; i++) {
				if (MainCanvas.actionHub.chatListView.findItem(messages[i].nick) == null) {
					if (MainCanvas.actionHub.yahooListView.getTypeByName(messages[i].nick) == 2) {
						MainCanvas.actionHub.chatListView.addItem(messages[i].nick, MainCanvas.iconYahooNewMsg, true);
					} else {
						MainCanvas.actionHub.chatListView.addItem(messages[i].nick, MainCanvas.iconYahooOfflineMsg, true);
					}
					MainCanvas.actionHub.chatListView.setSelection(MainCanvas.actionHub.chatListView.getLabels().length - 1);
					if (MainCanvas.actionHub.currentName == null || MainCanvas.actionHub.currentName.length() == 0) {
						MainCanvas.actionHub.tabs.addTab(messages[i].nick,
								MainCanvas.actionHub.chatWindow);
						MainCanvas.actionHub.currentName = messages[i].nick;
						MainCanvas.actionHub.chatWindow.history = MainCanvas.actionHub.chatListView.findItem(messages[i].nick);
					}
				} else {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(messages[i].nick)) {
						int j = 0;
						while (j < MainCanvas.actionHub.chatListView.getLabels().length) {
							if (MainCanvas.actionHub.chatListView.getLabels()[j].equals(messages[i].nick)) {
								MainCanvas.actionHub.chatListView.setSelection(j);
								break;
							}
							j++;
						}
						if (MainCanvas.actionHub.yahooListView.getTypeByName(messages[i].nick) == 2) {
							MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconYahooNewMsg;
						} else {
							MainCanvas.actionHub.chatListView.getImages()[MainCanvas.actionHub.chatListView.getSelectedIndex()] = MainCanvas.iconYahooOfflineMsg;
						}
					}
				}
				MainCanvas.actionHub.chatListView.findItem(messages[i].nick).addMessage('b', messages[i].nick,
						"(" + MainCanvas.formatDate(messages[i].timestamp) + ") " + messages[i].text);
				if (messages[i].nick.equals(MainCanvas.actionHub.currentName)) {
					if (!MainCanvas.actionHub.tabs.titles[MainCanvas.actionHub.tabs.selectedIndex].equals(messages[i].nick)) {
						MainCanvas.actionHub.tabs.highlight(messages[i].nick);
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

	/**
	 * Reads the username and password just registered from the register screen, shows the login
	 * screen and prefills its inputs. update is called after each setText.
	 */
	public final void onRegistered() {
		String username = MainCanvas.registerScreen.usernameField.text;
		String password = MainCanvas.registerScreen.passwordField.text;
		MainCanvas.closeDialog();
		MainCanvas.showLoginScreen();
		MainCanvas.loginScreen.nickInput.setText(username);
		MainCanvas.loginScreen.nickInput.update();
		MainCanvas.loginScreen.passwordInput.setText(password);
		MainCanvas.loginScreen.passwordInput.update();
	}

	public final void onRegistrationImage(Image image) {
		MainCanvas.closeDialog();
		MainCanvas.showRegister(image);
	}

	/**
	 * Mode 0 removes the nick from buddyList and mode 1 from yahooListView, each only if that list
	 * exists. Both lowercase the nick first. Other modes do nothing.
	 */
	public final void onBuddyRemoved(String nick, int mode) {
		if (mode == 0 && MainCanvas.actionHub.buddyList != null) {
			MainCanvas.actionHub.buddyList.removeBuddy(nick.toLowerCase());
		} else if (mode == 1 && MainCanvas.actionHub.yahooListView != null) {
			MainCanvas.actionHub.yahooListView.removeBuddy(nick.toLowerCase());
		}
	}

	/**
	 * Nicks starting with "£" use yahooListView and others use buddyList; the method returns at
	 * once if that list is null. For a listed buddy other than the logged-in user, a change to or
	 * from type 2 posts a notification and a line in any open chat. The buddy is then updated and
	 * re-filed in its group. Room members of type 2 get status and alias updates, and any chat
	 * entry gets its icon refreshed.
	 */
	public final void onBuddyStatus(String nick, int type, String statusMessage, int statusCode) {
		BuddyList buddies = MainCanvas.actionHub.buddyList;
		if (nick.startsWith("£")) {
			buddies = MainCanvas.actionHub.yahooListView;
		}
		if (buddies == null) {
			return;
		}
		if (buddies.hasBuddyIgnoreCase(nick)) {
			if (!nick.toLowerCase().equals(MainCanvas.loginNick.toLowerCase())) {
				if (type == 2) {
					// Compares against the stored type before updateBuddy, so only an actual
					// change is announced.
					if (buddies.getTypeByName(nick) != 2) {
						if (nick.startsWith("£")) {
							MainCanvas.addNotification(buddies.getBuddyAlias(nick) + " " + TextResources.getInstance().justOnline, 6);
						} else {
							MainCanvas.addNotification(buddies.getBuddyAlias(nick) + " " + TextResources.getInstance().justOnline, 0);
						}
						if (MainCanvas.actionHub.chatListView.findItem(nick) != null) {
							MainCanvas.actionHub.chatListView.findItem(nick).addMessage('d', nick + " " + TextResources.getInstance().justOnline);
						}
					}
				} else {
					if (buddies.getTypeByName(nick) == 2) {
						if (nick.startsWith("£")) {
							MainCanvas.addNotification(buddies.getBuddyAlias(nick) + " " + TextResources.getInstance().justOffline, 7);
						} else {
							MainCanvas.addNotification(buddies.getBuddyAlias(nick) + " " + TextResources.getInstance().justOffline, 2);
						}
						if (MainCanvas.actionHub.chatListView.findItem(nick) != null) {
							MainCanvas.actionHub.chatListView.findItem(nick).addMessage('c', nick + " " + TextResources.getInstance().justOffline);
						}
					}
				}
			}
			buddies.updateBuddy(nick, type, statusMessage, statusCode);
			// The updated buddy is removed and added back to each group whose name equals its
			// groupName, then the display list is rebuilt.
			Buddy buddy = buddies.findBuddy(nick);
			if (buddy != null) {
				buddies.removeBuddy(buddy.name);
				for (int i = 0; i < buddies.groups.length; i++) {
					if (buddy.groupName.equals(buddies.groups[i].name)) {
						buddies.groups[i].add(buddy);
					}
				}
				buddies.buildDisplayList();
			}

		}
		// The room panel changes only for type 2, and the alias is set to the status message, as
		// in onRoomJoined.
		if (MainCanvas.actionHub.publicRoomsPanel != null && MainCanvas.actionHub.publicRoomsPanel.hasBuddy(nick) &&
				type == 2) {
			MainCanvas.actionHub.publicRoomsPanel.setBuddyStatus(nick, statusMessage);
			MainCanvas.actionHub.publicRoomsPanel.setBuddyAlias(nick, statusMessage);
		}
		if (MainCanvas.actionHub.chatListView.findItem(nick) != null) {
			MainCanvas.actionHub.chatListView.updateItemIcon(nick);
		}
	}

	/**
	 * Passes 2 to addItem where OpenPageTask passes 1. Nothing is recorded until the image list
	 * exists.
	 */
	public final void addHistory(ImageInfo info) {
		if (MainCanvas.actionHub.imageStorageList != null) {
			MainCanvas.actionHub.imageStorageList.addItem(info, 2);
		}
	}

	/**
	 * Removes the member from the room panel if present. A chat with them gets a notification and
	 * a closing line.
	 */
	public final void onRoomMemberLeft(String nick) {
		if (MainCanvas.actionHub.publicRoomsPanel != null && MainCanvas.actionHub.publicRoomsPanel.hasBuddy(nick)) {
			MainCanvas.actionHub.publicRoomsPanel.removeBuddy(nick);
		}
		if (MainCanvas.actionHub.chatListView.findItem(nick) != null) {
			MainCanvas.addNotification(nick + " " + TextResources.getInstance().leftChatRoom, 2); // a room member left
			MainCanvas.actionHub.chatListView.findItem(nick).addMessage('c', nick + " " + TextResources.getInstance().leftChatRoom);
		}
	}

	/**
	 * Ignores the user's own nick. Otherwise the member is filed, with type 2 and status as alias,
	 * into the last expanded room group, and any entry with the same name is replaced. Exceptions
	 * are printed and ignored.
	 */
	public final void onRoomMemberStatus(String nick, String statusMessage, int statusCode) {
		if (nick.toLowerCase().equals(MainCanvas.loginNick.toLowerCase())) {
			return;
		}
		try {
			Buddy member = new Buddy(nick);
			member.groupName = MainCanvas.actionHub.publicRoomsPanel.getFirstExpandedGroup().name;
			if (member.groupName == null) {
				return;
			}
			// The loop keeps overwriting groupName, so the last expanded group wins; e.g. with
			// groups 1 and 3 expanded, the member goes to group 3.
			for (int k = 0; k < MainCanvas.actionHub.publicRoomsPanel.groups.length; k++) {
				if (MainCanvas.actionHub.publicRoomsPanel.groups[k].expanded) {
					member.groupName = MainCanvas.actionHub.publicRoomsPanel.groups[k].name;
				}
			}
			member.statusMessage = statusMessage;
			member.type = 2;
			member.statusCode = statusCode;
			member.alias = statusMessage;
			if (MainCanvas.actionHub.publicRoomsPanel.hasBuddyIgnoreCase(member.name)) {
				MainCanvas.actionHub.publicRoomsPanel.removeBuddy(member.name);
			}
			MainCanvas.actionHub.publicRoomsPanel.moveBuddy(member);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Runs only in mode 1 with a yahoo list. Each item name is lowercased and prefixed with "£",
	 * then compared against stored names lowercased, so item "Bob" matches "£Bob". Every match
	 * receives the item's alias, then the list is rebuilt.
	 */
	public final void onYahooAliases(Buddy[] items, int mode) {
		if (mode == 1 && MainCanvas.actionHub.yahooListView != null) {
			for (int i = 0; i < items.length; i++) {
				String yahooNick = "£" + items[i].name.toLowerCase();
				for (int j = 0; j < MainCanvas.actionHub.yahooListView.groups.length; j++) {
					for (int k = 0; k < MainCanvas.actionHub.yahooListView.groups[j].buddies.length; k++) {
						if (yahooNick.equals(MainCanvas.actionHub.yahooListView.groups[j].buddies[k].name.toLowerCase())) {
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

	/**
	 * Gives each image a url of baseUrl, loginNick, host and name joined by %20, and converts its
	 * size to kilobytes, e.g. 10240 bytes to 10. The image list is created if absent before
	 * setItems. A null or empty result marks it saved.
	 */
	public final void showImageList(String baseUrl, ImageInfo[] images) {
		if (images != null) {
			for (int i = 0; i < images.length; i++) {
				images[i].url = baseUrl + MainCanvas.loginNick + "%20" + images[i].host + "%20" + images[i].name;
				images[i].size = images[i].size / 1024;
			}
		}
		if (MainCanvas.actionHub.imageStorageList == null) {
			MainCanvas.actionHub.showImages();
		}
		MainCanvas.actionHub.setItems(images);
		if (images == null || images.length == 0) // the box asked for is empty on the server
			MainCanvas.actionHub.imageStorageList.markSaved();
		MainCanvas.closeDialog();
	}

	/**
	 * Marks the camera request if a camera screen exists and records the id. It then passes a
	 * command string and "8031" to DialogManager.send with two actions. The first action stores
	 * the id, the url nick/loginName/album and the owner here, then opens the view menu; the
	 * second does nothing.
	 */
	public final void sendImageBySms(final String imageId) {
		if (MainCanvas.cameraScreen != null) {
			MainCanvas.cameraScreen.requested = true;
		}
		MainCanvas.actionHub.currentPhoto = imageId;

		DialogManager.send("olam 39 4 " + ServerConnector.loginName +
				" 7 " + MainCanvas.loginNick + " 24 " + imageId, "8031",
				new Action() {

					public void execute() {
						PageController.setImageId(PageController.this, imageId);
						PageController.setImageUrl(PageController.this, MainCanvas.loginNick.toLowerCase()
								+ "/" + ServerConnector.loginName + "/album");
						PageController.setImageOwner(PageController.this, MainCanvas.loginNick);
						// Same layout as OpenPageTask: width 120 and x = screenWidth/2 - 60, e.g.
						// a 240-pixel screen gives x 60, centring the menu.
						PageController.showViewMenuFor(PageController.this, MainCanvas.screenWidth() / 2 - 40 - 20,
								(MainCanvas.screenHeight() - 57) / 2, 120);
					}
				},
				new Action() {

					public void execute() {
					}
				});
	}

	/**
	 * Photo details for the view menu, written through the static setters by OpenPageTask and
	 * sendImageBySms.
	 */
	private String imageId;
	private String imageOwner;
	private String imageUrl;

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("dt");
	}

	public static void staticSuperCleaningRoutine() {
	}

	/**
	 * The static accessors read and write these instance fields for a given controller, so actions
	 * holding a controller can reach them.
	 */
	public static void setImageId(PageController listener, String imageId) {
		listener.imageId = imageId;
	}

	public static void setImageOwner(PageController listener, String imageOwner) {
		listener.imageOwner = imageOwner;
	}

	public static void setImageUrl(PageController listener, String imageUrl) {
		listener.imageUrl = imageUrl;
	}

	public static String getImageUrl(PageController listener) {
		return listener.imageUrl;
	}

	public static String getImageOwner(PageController listener) {
		return listener.imageOwner;
	}

	public static String getImageId(PageController listener) {
		return listener.imageId;
	}

	/**
	 * Static entry to the private showViewMenu, used by OpenPageTask and the sendImageBySms
	 * action.
	 */
	public static void showViewMenuFor(PageController listener, int x, int y, int width) {
		listener.showViewMenu(x, y, width);
	}
}
