/*
 * Main screen of the client: a tab bar over a buddy list, a list of open chats, a single
 * buddy-chat window with its input field, and optional public-room, yahoo-list and photo-album
 * panels that are inserted as tab 1 when first shown. Input goes through one of three modes: the
 * smiley picker overlay (smileyPickerShown), the full-screen photo view (imageShown), or normal
 * dispatch to the UiContainer parent. switchTo hides every component except those listed as
 * "olaTab", shows the one matching a tab title, then calls updateSoftKeys, which picks the two
 * soft-key MenuItems from that title. The MenuItems built by createButtons reach the action
 * classes through the static accessors at the end.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ActionHub extends UiContainer
{
	/**
	 * Null until showImages runs. switchTo, updateSoftKeys and setItems use it without a null
	 * check, so they must only reach the album branch after that tab exists.
	 */
	public ImageStorageList imageStorageList;
	
    /**
     * The layout keeps an 18-pixel band at the top for the tabs and one at the bottom for the soft
     * keys. For example, with height 320 each list runs from y 18 and is 284 tall, the input field
     * sits at y 282, and the chat window fills 18 to 282 directly above it.
     */
    public ActionHub(BuddyGroup groups[])
    {
        publicRoomsPanel = null;
        yahooListView = null;
        smileyPickerShown = false;
        currentName = null;
        imageShown = false;
        imageItem = null;
        suppressInput = false;
        encodingParams = null;
        currentPhoto = "";
        imageStorageList = null;
        firstPaint = true;
        iconWidth = MainCanvas.iconSmile.getWidth();
        iconHeight = MainCanvas.iconSmile.getHeight();
        // Centres the picker sheet in the area above the soft-key band. For example, width 240 and
        // an 80-pixel sheet give offsetX 80.
        offsetX = (width - iconWidth) / 2;
        offsetY = ((height - 18) - iconHeight) / 2;
        selCol = 0;
        selRow = 0;
        // Must run before the input field and send button are built, because both take sendAction,
        // which is still null until this call.
        createButtons();
        buddyList = new BuddyList(0, 18, width, (height - 18) - 18);
        buddyList.setGroups(groups);
        buddyList.setSelection(0);
        buddyList.listener = this;
        addComponent(buddyList);
        buddyList.setFocused(true);
        chatListView = new ChatListView(0, 18, width, (height - 18) - 18);
        chatListView.visible = false;
        chatListView.listener = this;
        addComponent(chatListView);
        String labels[] = {
            TextResources.getInstance().appTitlePrefix, TextResources.getInstance().chatting
        };
        UiItem tabViews[] = {
            buddyList, chatListView
        };
        // Titles and views are paired by index. Selecting index 0 here lets the updateSoftKeys
        // call at the end of the constructor read the buddy-list title.
        tabs = new TabBar(labels, tabViews, 0, 0, width);
        tabs.selectedIndex = 0;
        tabs.listener = this;
        addComponent(tabs);
        // On touch devices the field is 40 pixels narrower, which leaves room for the send button
        // placed at width - 40.
        if(MainCanvas.pointerSupported)
            inputField = new InputField("", "", 0, (height - 18) - 20, width - 40, 0);
        else
            inputField = new InputField("", "", 0, (height - 18) - 20, width, 0);
        inputField.initLayout();
        inputField.hint = TextResources.getInstance().enterMessage;
        inputField.maxLength = 512;
        inputField.multiline = false;
        inputField.visible = false;
        // Confirming the field and pressing the send button run the same SendMessageAction
        // instance.
        inputField.confirmAction = sendAction;
        inputField.refreshAction = new TabRefreshAction(this);
        inputField.taskAction = new InvokeTaskAction(this);
        insertComponent(inputField, 2);
        // Starts with no history. openChat binds the selected chat's list item before the window
        // is shown.
        chatWindow = new ChatWindow(null, 0, 18, width, ((height - 20) - 18) - 18);
        chatWindow.visible = false;
        insertComponent(chatWindow, 2);
        if(MainCanvas.pointerSupported)
        {
            olaButton = new OlaButton(TextResources.getInstance().send, sendAction, width - 40, (height - 20) - 18, 40, 20);
            olaButton.visible = false;
            insertComponent(olaButton, 2);
        }
        // Sets the soft keys for the buddy tab, since tab 0 is selected.
        updateSoftKeys();
    }

    /**
     * Only the first call creates the panel and inserts its tab at index 1, between the buddy tab
     * and the chatting tab. Later calls just replace the groups and reselect the tab by its title.
     */
    public final void showPublicRooms(BuddyGroup groups[])
    {
        if(publicRoomsPanel == null)
        {
            publicRoomsPanel = new PublicRoomsPanel(0, 18, width, (height - 18) - 18);
            publicRoomsPanel.listener = this;
            insertComponent(publicRoomsPanel, 2);
            publicRoomsPanel.visible = true;
            publicRoomsPanel.setFocused(true);
            tabs.insertTab(TextResources.getInstance().chatRoomTitle, publicRoomsPanel, 1);
            publicRoomsPanel.setSelection(0);
        }
        publicRoomsPanel.setGroups(groups);
        tabs.selectTab(TextResources.getInstance().chatRoomTitle);
    }

    /**
     * Same lazy pattern as showPublicRooms: the list view is created and its tab inserted once,
     * and each call refreshes the groups and selects the tab.
     */
    public final void showYahooList(BuddyGroup groups[])
    {
        if(yahooListView == null)
        {
            yahooListView = new YahooListView(0, 18, width, (height - 18) - 18);
            yahooListView.listener = this;
            insertComponent(yahooListView, 2);
            yahooListView.visible = true;
            yahooListView.setFocused(true);
            tabs.insertTab(TextResources.getInstance().yahooTitle, yahooListView, 1);
            yahooListView.setSelection(0);
        }
        yahooListView.setGroups(groups);
        tabs.selectTab(TextResources.getInstance().yahooTitle);
    }

    /**
     * Each MenuItem pairs a label with an action that holds this hub. Several items share a label
     * but run different actions; removeButton and infoButton, for example, show the delete label.
     * Every field set here is read by updateSoftKeys or the static accessors, so it must be filled
     * before either runs.
     */
    private void createButtons()
    {
        sendAction = new SendMessageAction(this);
        smileyPickerAction = new ShowSmileyPickerAction(this);
        insertSmileyAction = new InsertSmileyAction(this);

        smsButton = new MenuItem(TextResources.getInstance().sendViaSms, new ShowSmsWarningDialog(this));
        menuButton = new MenuItem(TextResources.getInstance().manage, new BuddyMenuBuilder(this));
        buddyOptionsButton = new MenuItem(TextResources.getInstance().options, new BuddyOptionsMenuAction(this));
        addContactButton = new MenuItem(TextResources.getInstance().add, new ShowAddContactDialog(this));
        addNickButton = new MenuItem(TextResources.getInstance().add, new ShowAddNickDialog(this));
        addGroupButton = new MenuItem(TextResources.getInstance().addGroup, new ShowAddGroupDialog(this));
        deleteButton = new MenuItem(TextResources.getInstance().delete, new ShowDeleteDialog(this));
        moveRenameButton = new MenuItem(TextResources.getInstance().moveRename, new ShowMoveRenameDialog(this));
        removeButton = new MenuItem(TextResources.getInstance().delete, new ShowSendToGroupDialog(this));
        chatRoomButton = new MenuItem(TextResources.getInstance().chatRoom, new RequestPublicRoomsAction(this));
        closeChatButton = new MenuItem(TextResources.getInstance().close, new RemoveFromListAction(this));
        openChatButton = new MenuItem(TextResources.getInstance().select, new OpenChatAction(this));
        roomSmileyButton = new MenuItem(TextResources.getInstance().smiley, new OpenRoomSmileysAction(this));
        exitButton = new MenuItem(TextResources.getInstance().exit, new ShowQuitDialog(this));
        statusMessageButton = new MenuItem(TextResources.getInstance().changeStatus, new ShowStatusMessageDialog(this));
        roomMenuButton = new MenuItem(TextResources.getInstance().manage, new ChatRoomMenuBuilder(this));
        yahooChatWithButton = new MenuItem(TextResources.getInstance().chatWith, new ShowChatWithYahooDialog(this));
        chatWithButton = new MenuItem(TextResources.getInstance().chatWith, new ShowChatWithDialog(this));
        yahooMenuButton = new MenuItem(TextResources.getInstance().manage, new YahooMenuBuilder(this));
        infoButton = new MenuItem(TextResources.getInstance().delete, new ShowSendToYahooGroupDialog(this));
        closeYahooButton = new MenuItem(TextResources.getInstance().close, new ShowCloseYahooDialog(this));
        selectItemButton = new MenuItem(TextResources.getInstance().select, new ShowBuddyTabAction(this));
        // Reuses sendAction instead of creating a new one, so the menu entry sends exactly as the
        // field confirm does.
        sendButton = new MenuItem(TextResources.getInstance().send, sendAction);
        startButton = new MenuItem(TextResources.getInstance().select, smileyPickerAction);
        insertSmileyButton = new MenuItem(TextResources.getInstance().smiley,insertSmileyAction);
        resetButton = new MenuItem(TextResources.getInstance().select, new ResetAndRedrawAction(this));
        smileyButton = new MenuItem(TextResources.getInstance().smiley, new OpenSmileysAction(this));
        yahooButton = new MenuItem(TextResources.getInstance().yahoo, new ShowYahooLoginDialog(this));
        profileButton = new MenuItem(TextResources.getInstance().info, new RequestProfileAction(this));
        changePasswordButton = new MenuItem(TextResources.getInstance().changePassword, new ShowChangePasswordDialog(this));
        themeButton = new MenuItem(TextResources.getInstance().changeTheme, new ShowThemeDialog(this));
        collapseGroupsButton = new MenuItem(TextResources.getInstance().close, new CollapseGroupsAction(this));
        chattingButton = new MenuItem(TextResources.getInstance().chat, new ShowChattingTabAction(this));
        forwardButton = new MenuItem(TextResources.getInstance().forward, new ShowItemListDialog(this));
        deletePhotoButton = new MenuItem(TextResources.getInstance().delete, new ConfirmDialogAction(this));
        closeAlbumButton = new MenuItem(TextResources.getInstance().close, new CloseAlbumAction(this));
        viewPhotoButton = new MenuItem(TextResources.getInstance().viewDirect, new ViewAlbumPhotoAction(this));
        viewViaWapButton = new MenuItem(TextResources.getInstance().viewViaWap, new ShowWapViewDialog(this));
        closePhotoButton = new MenuItem(TextResources.getInstance().close, new ClosePhotoAction(this));
        mainMenuButton = new MenuItem(TextResources.getInstance().manage, new BuildMainMenuAction(this));
        takePhotoButton = new MenuItem(TextResources.getInstance().takePhoto, new BuildOptionsMenuAction(this));
        closeButton = new MenuItem(TextResources.getInstance().close, new CloseAction(this));
        largePhotoButton = new MenuItem(TextResources.getInstance().largePhoto, new CaptureAction(this));
        smallPhotoButton = new MenuItem(TextResources.getInstance().smallPhoto, new ImageSizeAction(this));
        defaultSizeButton = new MenuItem(TextResources.getInstance().defaultLabel, new DefaultPhotoSizeAction(this));
        albumButton = new MenuItem(TextResources.getInstance().photoAlbum, new ShowAlbumDialog(this));

        refreshAlbumButton = new MenuItem(TextResources.getInstance().update, new RefreshAlbumAction(this));
        showTextButton= new MenuItem(TextResources.getInstance().send, new ShowTextAction(this));
       	// Soft key on the left while a photo is open full screen; see updateSoftKeys.
       	photoMenuButton= new MenuItem(TextResources.getInstance().manage, new PhotoMenuBuilder(this));
    }

    /**
     * Unlike the room and yahoo panels, this builds a new album list on every call, inserts its
     * tab at index 1 and selects it. setItems fills the list afterwards.
     */
    public final void showImages()
    {
		imageStorageList = new ImageStorageList(0, 18, width, (height - 18) - 18);
		insertComponent(imageStorageList, 2);
		imageStorageList.visible = true;
		imageStorageList.setFocused(true);
		((ListBase) imageStorageList).listener = this;
		tabs.insertTab(TextResources.getInstance().photoAlbumTitle, imageStorageList, 1);
		imageStorageList.setSelection(0);
		tabs.selectTab(TextResources.getInstance().photoAlbumTitle);
	}

    /**
     * Decodes the bytes with Image.createImage, which throws IllegalArgumentException on data it
     * cannot decode. The ImageView is created once and afterwards only gets a new image. The photo
     * is then centred and everything else hidden, entering photo mode.
     */
    public final void showImage(byte data[])
    {
        if(imageItem == null)
        {
            imageItem = new ImageView(Image.createImage(data, 0, data.length), 0, 18);
            imageItem.draggable = true;
            imageItem.clipped = true;
            imageItem.clipX = 0;
            imageItem.clipY = 0;
            imageItem.clipWidth = MainCanvas.screenWidth();
            // The clip leaves out the bottom soft-key band plus one pixel, so a panned photo never
            // covers the soft-key labels.
            imageItem.clipHeight = (MainCanvas.screenHeight() - 18) - 1;
            imageItem.highlighted = true; // the view's backdrop: nothing else is drawn under the photo
            imageItem.highlightWidth = imageItem.clipWidth;
            imageItem.highlightHeight = imageItem.clipHeight;
            insertComponent(imageItem, 2);
        } else
        {
            imageItem.image = Image.createImage(data, 0, data.length);
        }
        // Centres the image but never closer than 2 pixels to the top-left. For example, a 400x300
        // image on a 240x320 screen gives left (240-400)/2 = -80, clamped to 2, and top
        // (320-300-18)/2 = 1, clamped to 2.
        int left = (MainCanvas.screenWidth() - imageItem.image.getWidth()) / 2;
        int top = (MainCanvas.screenHeight() - imageItem.image.getHeight() - 18) / 2;
        if(left < 2)
            left = 2;
        if(top < 2)
            top = 2;
        imageItem.setX(left);
        imageItem.setY(top);
        System.gc();
        // Same hide-and-unfocus sweep as in switchTo; components listed as "olaTab" keep their
        // visibility.
        for(int k = 0; k < components.length; k++)
        {
            if(components[k].focused)
                components[k].setFocused(false);
            if(!components[k].getListName().equals("olaTab"))
                components[k].visible = false;
        }

        // Must be set before updateSoftKeys below, which checks it first to choose the photo soft
        // keys.
        imageShown = true;
        imageItem.setFocused(true);
        imageItem.visible = true;
        if(imageStorageList != null)
        {
        	imageStorageList.visible = false;
        	imageStorageList.setFocused(false);
        }
        tabs.visible = false;
        updateSoftKeys();
        MainCanvas.closeDialog();
    }

    /**
     * The name and phone are left on MainCanvas statics for SaveProfileAction to read when OK is
     * chosen. Any open dialogs are closed first, so the profile dialog is the only one showing.
     */
    public final void showProfile(String displayName, String phoneNumber)
    {
        MainCanvas.profileName = displayName;
        MainCanvas.profilePhone = phoneNumber;
        String labels[] = {
            TextResources.getInstance().ok, TextResources.getInstance().cancel
        };
        Action actions[] = {
            new SaveProfileAction(this), MainCanvas.dismissAction
        };
        MainCanvas.closeAllDialogs();
        MainCanvas.showDialog(TextResources.getInstance().register, labels, actions, 7);
    }

    /**
     * Called from updateSoftKeys each time the buddy-chat tab is active, so a fresh
     * ItemMenuBuilder is attached every time.
     */
    private void createChatMenuButton()
    {
        chatMenuButton = new MenuItem(TextResources.getInstance().manage, new ItemMenuBuilder(this));
    }

    // Key codes: 12/13 up/down, 14/15 left/right, 16 select, 17/18 soft keys
    public final void onKey(int key)
    {
        // Left: the focused input field handles the key itself. Focus on the send button moves
        // back to the field without changing tabs. Otherwise the previous tab is selected.
        if(key == 14)
        {
            if(inputField.focused)
            {
                inputField.handleKey(key);
            } else
            {
                if(olaButton != null && olaButton.focused)
                {
                    olaButton.setFocused(false);
                    inputField.setFocused(true);
                    return;
                }
                tabs.selectPrevious();
            }
        } else
        if(key == 15)
        {
            if(inputField.focused)
            {
                inputField.handleKey(key);
            } else
            {
                tabs.selectNext();
            }
        } else
        if(key == 12 && (inputField.focused || olaButton != null && olaButton.focused))
            chatWindow.handleKey(key);
        else
        if(key == 13 && (inputField.focused || olaButton != null && olaButton.focused))
            chatWindow.handleKey(key);
        else
            dispatchKey(key);
    }

    /**
     * Titles are tested in a fixed order (buddies, chatting, current chat, rooms, yahoo, album),
     * so a chat named like an earlier fixed title opens that fixed view instead. An unknown title
     * leaves every view hidden, although the soft keys are still updated.
     */
    public final void switchTo(String tab)
    {
        for(int i = 0; i < components.length; i++)
        {
            if(components[i].focused)
                components[i].setFocused(false);
            if(!components[i].getListName().equals("olaTab"))
                components[i].visible = false;
        }

        // Photo mode overrides the requested tab and returns before updateSoftKeys, so the photo
        // soft keys stay in place.
        if(imageShown)
        {
            imageItem.setFocused(true);
            imageItem.visible = true;
            return;
        }
        if(tab.equals(TextResources.getInstance().appTitlePrefix))
        {
            buddyList.setFocused(true);
            buddyList.visible = true;
        } else
        if(tab.equals(TextResources.getInstance().chatting))
        {
            chatListView.setFocused(true);
            chatListView.visible = true;
        } else
        if(tab.equals(currentName))
        {
            chatWindow.visible = true;
            inputField.visible = true;
            if(olaButton != null)
            {
                olaButton.visible = true;
                // The send button is shown but not focused, so the left, up and down handling in
                // onKey starts from the input field.
                olaButton.setFocused(false);
            }
            inputField.setFocused(true);
            chatListView.selectChat(currentName);
        } else
        if(tab.equals(TextResources.getInstance().chatRoomTitle))
        {
            publicRoomsPanel.setFocused(true);
            publicRoomsPanel.visible = true;
        } else
        if(tab.equals(TextResources.getInstance().yahooTitle))
        {
            yahooListView.setFocused(true);
            yahooListView.visible = true;
        } else
        if(tab.equals(TextResources.getInstance().photoAlbumTitle))
        {
        	imageStorageList.setFocused(true);
        	imageStorageList.visible = true;
        }
        updateSoftKeys();
    }

    /**
     * Reads the title of the selected tab, not the visible component. A title that matches no
     * branch leaves the previous soft keys in place.
     */
    public final void updateSoftKeys()
    {
        String title = tabs.titles[tabs.selectedIndex];
        if(imageShown)
        {
            leftSoftKey = photoMenuButton;
            rightSoftKey = closePhotoButton;
        } else
        if(title.equals(TextResources.getInstance().appTitlePrefix))
        {
            rightSoftKey = buddyOptionsButton;
            leftSoftKey = menuButton;
        } else
        if(title.equals(TextResources.getInstance().chatting))
        {
            // With no open chats, only the left key is offered, and it returns to the buddy tab.
            // The right key is removed.
            if(chatListView.getLabels() == null || chatListView.getLabels().length == 0)
            {
                leftSoftKey = selectItemButton;
                rightSoftKey = null;
            } else
            {
                rightSoftKey = closeChatButton;
                leftSoftKey = openChatButton;
            }
        } else
        if(title.equals(currentName))
        {
            createChatMenuButton();
            leftSoftKey = chatMenuButton;
            rightSoftKey = smileyButton;
        } else
        if(title.equals(TextResources.getInstance().chatRoomTitle))
        {
            leftSoftKey = roomSmileyButton;
            rightSoftKey = roomMenuButton;
        } else if(title.equals(TextResources.getInstance().yahooTitle)) {
			leftSoftKey = yahooMenuButton;
			rightSoftKey = closeYahooButton;
		} else if(title.equals(TextResources.getInstance().photoAlbumTitle)) {
			// Defaults for the album when nothing is selected: refresh on the left, close on the
			// right.
			leftSoftKey = refreshAlbumButton;
			rightSoftKey = closeAlbumButton;
			if(imageStorageList.getSelectedItem() != null) { // on a photo: view it, delete it
				leftSoftKey = viewPhotoButton;
				rightSoftKey = deletePhotoButton;
			}
		}
    }

    /**
     * Only one buddy-chat tab exists at a time, titled with currentName. This removes it and
     * forgets the name, and does nothing when no chat is open.
     */
    public final void clearCurrent()
    {
        if(currentName == null)
        {
            return;
        } else
        {
            tabs.removeTab(currentName);
            currentName = null;
            return;
        }
    }

    public final void onBuddySelected(Buddy query)
    {
        openChat(query);
    }

    /**
     * The text in the input field is cleared, and names of three characters or fewer start a bot
     * chat, only when switching to a different buddy or opening the first chat. Reopening the same
     * buddy keeps any typed text. For example, with "bob" open, choosing "al" calls
     * startBotChat("al"), clears the field and replaces the "bob" tab with "al".
     */
    private void openChat(Buddy query)
    {
        if(currentName != null && !currentName.equals(query.name) || currentName == null)
        {
            if(query.name.length() <= 3)
                ServerConnector.startBotChat(query.name);
            inputField.setText("");
        }
        // The tab is always removed and added again, even for the same buddy, so the chat tab ends
        // up last and selected.
        clearCurrent();
        tabs.addTab(query.name, chatWindow);
        currentName = query.name;
        tabs.selectTab(currentName);
        // A missing chat-list entry is added with the online icon when the buddy type is 2 and the
        // offline icon otherwise.
        if(chatListView.findItem(currentName) == null)
        {
            if(query.type == 2)
                chatListView.addItem(query.name, MainCanvas.iconOnline, false);
            else
                chatListView.addItem(query.name, MainCanvas.iconOffline, false);
            chatListView.selectChat(query.name);
        }
        // Binds the window to that chat's list item, which is never null here because it was just
        // added if missing.
        chatWindow.history = chatListView.findItem(currentName);
    }

    public final void paintSwipeLine(Graphics g)
    {
        if(smileyPickerShown)
        {
            // The background is drawn only on the first paint after the picker opens.
            // setFirstPaint sets the flag again for the next opening.
            if(firstPaint)
            {
                MainCanvas.drawBackground(g);
                firstPaint = false;
            }
            // Smiley picker: grid of 20-pixel cells, the selected one is framed
            MainCanvas.drawBorder(g, 10, offsetX, offsetY, iconWidth, iconHeight);
            g.drawImage(MainCanvas.iconSmile, offsetX, offsetY, 0);
            g.setColor(0x4747fb);
            // Cell origin is offsetX + selCol*20, offsetY + selRow*20. For example, selCol 2 and
            // selRow 1 give (offsetX+40, offsetY+20), framed by a 17x17 inner rectangle and a
            // 20x20 border.
            g.drawRect((offsetX + selCol * 20) + 1, (offsetY + selRow * 20) + 1, 17, 17);
            MainCanvas.drawBorder(g, 0x2020fb, offsetX + selCol * 20, offsetY + selRow * 20, 20, 20);
        }
        // The parent paints in both modes, after the picker.
        super.paintSwipeLine(g);
    }

    public final void onKeyEvent(int key)
    {
        if(!smileyPickerShown)
        {
            // Outside the picker, only the four arrow keys in photo mode are handled here. Every
            // other key, and every key outside photo mode, goes to the parent.
            if(imageItem == null || !imageShown || key != 14 && key != 15 && key != 12 && key != 13)
            {
                super.onKeyEvent(key);
                return;
            }
            // Arrows pan the photo 10 pixels, clamped so its left and top edges stay at or left of
            // 2 and its right and bottom edges stay at least 3 pixels inside the screen (above the
            // soft-key band for the bottom). For example, a 400-wide photo on a 240 screen has x
            // in [240-3-400 = -163, 2], so right from -160 gives -170, then -163.
            if(key == 14)
            {
                imageItem.x += 10;
                if(imageItem.x >= 2)
                    imageItem.x = 2;
            } else
            if(key == 15)
            {
                imageItem.x -= 10;
                if(imageItem.x + imageItem.image.getWidth() <= MainCanvas.screenWidth() - 3)
                    imageItem.x = MainCanvas.screenWidth() - 3 - imageItem.image.getWidth();
            } else
            if(key == 12)
            {
                imageItem.y += 10;
                if(imageItem.y >= 2)
                    imageItem.y = 2;
            } else
            if(key == 13)
            {
                imageItem.y -= 10;
                if(imageItem.y + imageItem.image.getHeight() < (MainCanvas.screenHeight() - 18) - 3)
                    imageItem.y = (MainCanvas.screenHeight() - 3 - 18) - imageItem.image.getHeight();
            }
            return;
        }
        // The left soft key only flashes and then falls through to the switch, where 17 matches no
        // case. The right soft key flashes and returns.
        if(leftSoftKey != null && key == 17)
            leftKeyFlash = 3;
        if(rightSoftKey != null && key == 18)
        {
            rightKeyFlash = 3;
            return;
        }
        switch(key)
        {
        default:
            break;

        // The picker is a 4x7 grid with wraparound. Adding 3 mod 4 steps one column left, so
        // column 0 goes to 3. Adding 6 mod 7 steps one row up, so row 0 goes to 6.
        case 14:
            selCol = (selCol + 3) % 4;
            break;

        case 15:
            selCol = (selCol + 1) % 4;
            break;

        case 12:
            selRow = (selRow + 6) % 7;
            break;

        case 13:
            selRow = (selRow + 1) % 7;
            break;

        // Inserts the smiley in the selected cell, read through getSelRow and getSelCol.
        case 16:
            insertSmileyAction.execute();
            break;
        }
    }

    public final void onPointerPressed(int px, int py)
    {
        if(!smileyPickerShown)
        {
            super.onPointerPressed(px, py);
            return;
        }
        // A tap in the bottom 18-pixel band flashes the left key when it lands within the label
        // width + 4 from the left edge on the left half, or the right key within the label width +
        // 4 from the right edge on the right half. There is no return, so the tap is then tested
        // against the sheet.
        if((leftSoftKey != null || rightSoftKey != null) && py >= height - 18)
            if(leftSoftKey != null && px <= width / 2)
            {
                if(px <  TextRenderer.stringWidth(leftSoftKey.text) + 4)
                    leftKeyFlash = 3;
            } else
            if(rightSoftKey != null && px > width / 2 && px >= width - TextRenderer.stringWidth(rightSoftKey.text) - 4)
                rightKeyFlash = 3;
        if(px >= offsetX && px <= offsetX + iconWidth && py >= offsetY && py <= offsetY + iconHeight)
        {
            // The cell comes from integer division by the 20-pixel pitch. For example, a tap 45
            // pixels right of offsetX and 30 below offsetY selects column 2, row 1 and inserts at
            // once.
            selCol = (px - offsetX) / 20;
            selRow = (py - offsetY) / 20;
            insertSmileyAction.execute();
            return;
        } else
        {
            return;
        }
    }

    /**
     * Keys are dropped while the picker is shown. In photo mode they go to onKeyEvent for panning,
     * and otherwise to the parent.
     */
    public final void broadcastKey(int key)
    {
        if(!smileyPickerShown)
            if(imageItem != null && imageShown)
                onKeyEvent(key);
            else
                super.broadcastKey(key);
    }

    /**
     * In photo mode, a drag pans both axes by the drag delta with the same edge clamps as the
     * arrow keys. It is ignored while the picker is shown, and otherwise passed to the parent.
     */
    public final void dragComponents(int dx, int dy)
    {
        if(!smileyPickerShown)
        {
            if(imageItem != null && imageShown)
            {
                imageItem.x += dx;
                if(imageItem.x >= 2)
                    imageItem.x = 2;
                if(imageItem.x + imageItem.image.getWidth() <= MainCanvas.screenWidth() - 3)
                    imageItem.x = MainCanvas.screenWidth() - 3 - imageItem.image.getWidth();
                imageItem.y += dy;
                if(imageItem.y >= 2)
                    imageItem.y = 2;
                if(imageItem.y + imageItem.image.getHeight() < (MainCanvas.screenHeight() - 18) - 3)
                    imageItem.y = (MainCanvas.screenHeight() - 3 - 18) - imageItem.image.getHeight();
            } else
            {
                super.dragComponents(dx, dy);
                return;
            }
        }
    }

    /**
     * Requires showImages to have created the album list. The server's image box is passed along
     * with the entries.
     */
    public final void setItems(ImageInfo[] imageInfos) {
    	imageStorageList.setItems(imageInfos,ServerConnector.imageBox);
    }

    /**
     * Lets outside code refresh the soft keys after state they depend on changes, such as the chat
     * list or the album selection.
     */
    public final void update()
    {
        updateSoftKeys();
    }

    // Accessors used by the action classes
    public static Action getSmileyPickerAction(ActionHub hub)
    {
        return hub.smileyPickerAction;
    }

    /**
     * Null on devices without pointer support, because the constructor only creates the button
     * there.
     */
    public static OlaButton getOlaButton(ActionHub hub)
    {
        return hub.olaButton;
    }

    public static void setFirstPaint(ActionHub hub, boolean firstPaint)
    {
        hub.firstPaint = firstPaint;
    }

    public static MenuItem getInsertSmileyButton(ActionHub hub)
    {
        return hub.insertSmileyButton;
    }

    public static MenuItem getResetButton(ActionHub hub)
    {
        return hub.resetButton;
    }

    public static int getSelRow(ActionHub hub)
    {
        return hub.selRow;
    }

    public static int getSelCol(ActionHub hub)
    {
        return hub.selCol;
    }

    public static void setItemMenu(ActionHub hub, Menu itemMenu)
    {
        hub.itemMenu = itemMenu;
    }

    public static Menu getItemMenu(ActionHub hub)
    {
        return hub.itemMenu;
    }

    public static MenuItem getRemoveButton(ActionHub hub)
    {
        return hub.removeButton;
    }

    public static MenuItem getChatWithButton(ActionHub hub)
    {
        return hub.chatWithButton;
    }

    public static MenuItem getChatRoomButton(ActionHub hub)
    {
        return hub.chatRoomButton;
    }

    public static MenuItem getYahooButton(ActionHub hub)
    {
        return hub.yahooButton;
    }

    public static MenuItem getStatusMessageButton(ActionHub hub)
    {
        return hub.statusMessageButton;
    }

    public static MenuItem getChattingButton(ActionHub hub)
    {
        return hub.chattingButton;
    }

    public static MenuItem getCloseButton(ActionHub hub)
    {
        return hub.closeButton;
    }

    public static MenuItem getSmsButton(ActionHub hub)
    {
        return hub.smsButton;
    }

    public static MenuItem getAddContactButton(ActionHub hub)
    {
        return hub.addContactButton;
    }

    public static MenuItem getAddGroupButton(ActionHub hub)
    {
        return hub.addGroupButton;
    }

    public static MenuItem getMoveRenameButton(ActionHub hub)
    {
        return hub.moveRenameButton;
    }

    public static MenuItem getThemeButton(ActionHub hub)
    {
        return hub.themeButton;
    }

    public static MenuItem getProfileButton(ActionHub hub)
    {
        return hub.profileButton;
    }

    public static MenuItem getChangePasswordButton(ActionHub hub)
    {
        return hub.changePasswordButton;
    }

    public static MenuItem getCollapseGroupsButton(ActionHub hub)
    {
        return hub.collapseGroupsButton;
    }

    public static MenuItem getDeleteButton(ActionHub hub)
    {
        return hub.deleteButton;
    }

    public static MenuItem getExitButton(ActionHub hub)
    {
        return hub.exitButton;
    }

    /**
     * Exposes the private openChat with the same tab and history behaviour as selecting a buddy.
     */
    public static void callOpenChat(ActionHub hub, Buddy query)
    {
        hub.openChat(query);
    }

    public static MenuItem getInfoButton(ActionHub hub)
    {
        return hub.infoButton;
    }

    public static MenuItem getYahooChatWithButton(ActionHub hub)
    {
        return hub.yahooChatWithButton;
    }

    public static MenuItem getViewPhotoButton(ActionHub hub)
    {
        return hub.viewPhotoButton;
    }

    public static MenuItem getViewViaWapButton(ActionHub hub)
    {
        return hub.viewViaWapButton;
    }

    public static MenuItem getForwardButton(ActionHub hub)
    {
        return hub.forwardButton;
    }

    public static MenuItem getAlbumButton(ActionHub hub)
    {
        return hub.albumButton;
    }

    public static MenuItem getDeletePhotoButton(ActionHub hub)
    {
        return hub.deletePhotoButton;
    }

    public static void setOptionsMenu(ActionHub hub, Menu optionsMenu)
    {
        hub.optionsMenu = optionsMenu;
    }

    public static Menu getOptionsMenu(ActionHub hub)
    {
        return hub.optionsMenu;
    }

    public static MenuItem getDefaultSizeButton(ActionHub hub)
    {
        return hub.defaultSizeButton;
    }

    public static MenuItem getLargePhotoButton(ActionHub hub)
    {
        return hub.largePhotoButton;
    }

    public static MenuItem getSmallPhotoButton(ActionHub hub)
    {
        return hub.smallPhotoButton;
    }

    public static MenuItem getSendButton(ActionHub hub)
    {
        return hub.sendButton;
    }

    public static MenuItem getAddNickButton(ActionHub hub)
    {
        return hub.addNickButton;
    }

    public static MenuItem getTakePhotoButton(ActionHub hub)
    {
        return hub.takePhotoButton;
    }

    public static MenuItem getShowTextButton(ActionHub hub)
    {
        return hub.showTextButton;
    }

    public static MenuItem getStartButton(ActionHub hub)
    {
        return hub.startButton;
    }

    public static MenuItem getCloseChatButton(ActionHub hub)
    {
        return hub.closeChatButton;
    }

	public BuddyList buddyList;
	
	public PublicRoomsPanel publicRoomsPanel;
	
	public YahooListView yahooListView;
	
	public TabBar tabs;
	
	public ChatListView chatListView;
	
	public InputField inputField;
	
	public ChatWindow chatWindow;
	
	/**
	 * Created only when MainCanvas.pointerSupported is true; every use checks it for null.
	 */
	private OlaButton olaButton;
	
	private Action sendAction;
	
	private Action smileyPickerAction;
	
	private Action insertSmileyAction;
	
	private MenuItem menuButton;
	
	private MenuItem buddyOptionsButton;
	
	private MenuItem roomSmileyButton;
	
	private MenuItem addContactButton;
	
	private MenuItem addNickButton;
	
	private MenuItem addGroupButton;
	
	private MenuItem deleteButton;
	
	private MenuItem moveRenameButton;
	
	private MenuItem removeButton;
	
	private MenuItem chatRoomButton;
	
	private MenuItem closeChatButton;
	
	private MenuItem openChatButton;
	
	private MenuItem exitButton;
	
	private MenuItem statusMessageButton;
	
	private MenuItem roomMenuButton;
	
	private MenuItem yahooChatWithButton;
	
	private MenuItem chatWithButton;
	
	private MenuItem yahooMenuButton;
	
	private MenuItem infoButton;
	
	private MenuItem closeYahooButton;
	
	private MenuItem selectItemButton;
	
	private MenuItem sendButton;
	
	private MenuItem startButton;
	
	private MenuItem insertSmileyButton;
	
	private MenuItem resetButton;
	
	private MenuItem smileyButton;
	
	private MenuItem yahooButton;
	
	private MenuItem profileButton;
	
	private MenuItem changePasswordButton;
	
	private MenuItem themeButton;
	
	private MenuItem collapseGroupsButton;
	
	private MenuItem chattingButton;
	
	private MenuItem forwardButton;
	
	private MenuItem deletePhotoButton;
	
	private MenuItem closeAlbumButton;
	
	private MenuItem viewPhotoButton;
	
	private MenuItem viewViaWapButton;
	
	private MenuItem closePhotoButton;
	
	public MenuItem mainMenuButton;
	
	private MenuItem takePhotoButton;
	
	private MenuItem closeButton;
	
	private MenuItem largePhotoButton;
	
	private MenuItem smallPhotoButton;
	
	private MenuItem defaultSizeButton;
	
	private MenuItem albumButton;

	private MenuItem refreshAlbumButton;
	
	private MenuItem showTextButton;
	
    private MenuItem photoMenuButton;
	
	private MenuItem chatMenuButton;
	
	private MenuItem smsButton;
	
	private Menu itemMenu;
	
	private Menu optionsMenu;
	
	/**
	 * Title of the one open buddy-chat tab, or null when none is open. switchTo and updateSoftKeys
	 * match tab titles against it.
	 */
	public String currentName;
	
	/**
	 * While true, painting, keys, pointer presses, broadcast keys and drags all go to the smiley
	 * picker instead of the normal views.
	 */
	public boolean smileyPickerShown;
	
	/**
	 * Top-left of the picker sheet, fixed in the constructor from the icon size and screen size.
	 */
	private int offsetX;
	
	private int offsetY;
	
	private int iconWidth;
	
	private int iconHeight;
	
	/**
	 * Selected picker cell: column 0..3 and row 0..6, kept in range by the modular steps in
	 * onKeyEvent.
	 */
	public int selCol;
	
	public int selRow;
	
	/**
	 * While true, switchTo and updateSoftKeys keep the photo view and its soft keys, and keys and
	 * drags pan the photo.
	 */
	public boolean imageShown;
	
	public ImageView imageItem;
	
	/**
	 * Set to true by ImageSizeAction after the camera screen is opened.
	 */
	public boolean suppressInput;
	
	/**
	 * Capture parameter string; ImageSizeAction stores the fixed 120x160 JPEG request here.
	 */
	public String encodingParams;
	
	public static boolean busy;
	
	/**
	 * True means the next picker paint redraws the full background first.
	 */
	private boolean firstPaint;
	
	public static String pendingText;
	
    public String currentPhoto;
    
    static { multime.MultiME.classLoaded("kb");
    // The static initializer and staticClinitSuperClone set the same defaults: busy false and
    // pendingText empty.
    busy = false;
    pendingText = "";
}public static void staticClinitSuperClone() { multime.MultiME.classLoaded("kb");
    busy = false;
    pendingText = "";
}

/**
 * Unlike the two initialisers, this leaves pendingText null rather than empty, so readers must
 * handle null until staticClinitSuperClone runs again.
 */
public static void staticSuperCleaningRoutine() { busy = false;
pendingText = null; }

}
