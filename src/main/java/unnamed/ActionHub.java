package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ActionHub extends Screen2 implements ActionListener
{
	public ImageStorageList imageStorageList;
	
    public ActionHub(BuddyGroup groups[])
    {
        publicRoomsPanel = null;
        yahooListView = null;
        selectionMode = false;
        currentName = null;
        imageShown = false;
        imageItem = null;
        suppressInput = false;
        encodingParams = null;
        lastText = "";
        imageStorageList = null;
        firstPaint = true;
        iconWidth = UiManager.smileIcon.getWidth();
        iconHeight = UiManager.smileIcon.getHeight();
        offsetX = (width - iconWidth) / 2;
        offsetY = ((height - 18) - iconHeight) / 2;
        selCol = 0;
        selRow = 0;
        createButtons();
        buddyList = new BuddyList(0, 18, width, (height - 18) - 18);
        buddyList.setGroups(groups);
        buddyList.setSelectedIndex(0);
        buddyList.listener = this;
        addComponent(buddyList);
        buddyList.setFocused(true);
        chatListView = new ChatListView(0, 18, width, (height - 18) - 18);
        chatListView.visible = false;
        chatListView.selectionListener = this;
        addComponent(chatListView);
        String labels[] = {
            Texts.get().tabBuddies, Texts.get().tabChats
        };
        UiItem tabViews[] = {
            buddyList, chatListView
        };
        tabs = new TabBar(labels, tabViews, 0, 0, width);
        tabs.selectedIndex = 0;
        tabs.tabListener = this;
        addComponent(tabs);
        if(UiManager.pointerSupported)
            inputField = new InputField("", "", 0, (height - 18) - 20, width - 40, 0);
        else
            inputField = new InputField("", "", 0, (height - 18) - 20, width, 0);
        inputField.initLayout();
        inputField.hint = Texts.get().inputHint;
        inputField.maxLength = 512;
        inputField.multiline = false;
        inputField.visible = false;
        inputField.confirmAction = saveAction;
        inputField.refreshAction = new RefreshAction(this);
        inputField.taskAction = new InvokeTaskAction(this);
        insertComponent(inputField, 2);
        chatWindow = new ChatWindow(null, 0, 18, width, ((height - 20) - 18) - 18);
        chatWindow.visible = false;
        insertComponent(chatWindow, 2);
        if(UiManager.pointerSupported)
        {
            olaButton = new OlaButton(Texts.get().saveLabel, saveAction, width - 40, (height - 20) - 18, 40, 20);
            olaButton.visible = false;
            insertComponent(olaButton, 2);
        }
        updateSoftKeys();
    }

    public final void showPublicRooms(BuddyGroup groups[])
    {
        if(publicRoomsPanel == null)
        {
            publicRoomsPanel = new PublicRoomsPanel(0, 18, width, (height - 18) - 18);
            publicRoomsPanel.listener = this;
            insertComponent(publicRoomsPanel, 2);
            publicRoomsPanel.visible = true;
            publicRoomsPanel.setFocused(true);
            tabs.insertTab(Texts.get().tabRooms, publicRoomsPanel, 1);
            publicRoomsPanel.setSelectedIndex(0);
        }
        publicRoomsPanel.setGroups(groups);
        tabs.selectTab(Texts.get().tabRooms);
    }

    public final void showYahooList(BuddyGroup groups[])
    {
        if(yahooListView == null)
        {
            yahooListView = new YahooListView(0, 18, width, (height - 18) - 18);
            yahooListView.listener = this;
            insertComponent(yahooListView, 2);
            yahooListView.visible = true;
            yahooListView.setFocused(true);
            tabs.insertTab(Texts.get().tabYahoo, yahooListView, 1);
            yahooListView.setSelectedIndex(0);
        }
        yahooListView.setGroups(groups);
        tabs.selectTab(Texts.get().tabYahoo);
    }

    private void createButtons()
    {
        saveAction = new SaveAction(this);
        startAction = new StartGameAction(this);
        appendAction = new AppendCharAction(this);

        showDialogButton = new MenuItem(Texts.get().showLabel, new ShowDialogAction(this));
        menuButton = new MenuItem(Texts.get().menuLabel, new ButtonMenuBuilder(this));
        itemMenuButton = new MenuItem(Texts.get().mainLabel, new ClearAction(this));
        addContactButton = new MenuItem(Texts.get().addLabel, new AddContactScreen(this));
        addNickButton = new MenuItem(Texts.get().addLabel, new AddNickScreen(this));
        settingsButton = new MenuItem(Texts.get().settingsLabel, new ShowSettingsDialog(this));
        selectButton = new MenuItem(Texts.get().selectLabel, new ShowSelectDialog(this));
        statusButton = new MenuItem(Texts.get().statusLabel, new ShowStatusDialog(this));
        removeButton = new MenuItem(Texts.get().removeLabel, new ShowRemoveDialog(this));
        openMenuButton = new MenuItem(Texts.get().openLabel, new OpenMenuAction(this));
        removeFromListButton = new MenuItem(Texts.get().confirmLabel, new RemoveFromListAction(this));
        clearButton = new MenuItem(Texts.get().removeLabel, new ClearListAction(this));
        statsButton = new MenuItem(Texts.get().statsLabel, new ShowStatsAction(this));
        nameButton = new MenuItem(Texts.get().confirmLabel, new ShowNameDialog(this));
        statsDialogButton = new MenuItem(Texts.get().statsDialogLabel, new ShowStatsDialog(this));
        panelBButton = new MenuItem(Texts.get().menuLabel, new PanelBBuilder(this));
        optionsButton = new MenuItem(Texts.get().optionsLabel, new ShowOptionsDialog(this));
        boardButton = new MenuItem(Texts.get().optionsLabel, new ShowBoardDialog(this));
        panelCButton = new MenuItem(Texts.get().menuLabel, new PanelCBuilder(this));
        infoButton = new MenuItem(Texts.get().removeLabel, new ShowInfoDialog(this));
        alertButton = new MenuItem(Texts.get().confirmLabel, new ShowAlertDialog(this));
        selectItemButton = new MenuItem(Texts.get().editLabel, new SelectItemAction(this));
        saveButton = new MenuItem(Texts.get().saveLabel, saveAction);
        startButton = new MenuItem(Texts.get().startLabel, startAction);
        appendCharButton = new MenuItem(Texts.get().statsLabel,appendAction);
        resetButton = new MenuItem(Texts.get().editLabel, new ResetAndRedrawAction(this));
        helpButton = new MenuItem(Texts.get().helpLabel, new HelpAction(this));
        tradeButton = new MenuItem(Texts.get().tradeLabel, new ShowTradeDialog(this));
        displayButton = new MenuItem(Texts.get().displayLabel, new ShowDisplayDialog(this));
        resetDialogButton = new MenuItem(Texts.get().resetDialogLabel, new ShowResetDialog(this));
        noticeButton = new MenuItem(Texts.get().noticeLabel, new ShowNoticeDialog(this));
        clearSelectionButton = new MenuItem(Texts.get().clearSelectionLabel, new ClearSelectionAction(this));
        selectAllButton = new MenuItem(Texts.get().selectAllLabel, new SelectAction(this));
        itemListButton = new MenuItem(Texts.get().itemListLabel, new ShowItemListDialog(this));
        confirmButton = new MenuItem(Texts.get().selectLabel, new ConfirmDialogAction(this));
        resetListButton = new MenuItem(Texts.get().confirmLabel, new ResetListAction(this));
        refreshSelectionButton = new MenuItem(Texts.get().refreshSelectionLabel, new RefreshSelectionAction(this));
        promptButton = new MenuItem(Texts.get().promptLabel, new ShowPromptDialog(this));
        resumeButton = new MenuItem(Texts.get().confirmLabel, new ResumeGameAction(this));
        mainMenuButton = new MenuItem(Texts.get().menuLabel, new BuildMainMenuAction(this));
        optionsMenuButton = new MenuItem(Texts.get().optionsMenuLabel, new BuildOptionsMenuAction(this));
        closeButton = new MenuItem(Texts.get().closeLabel, new CloseAction(this));
        captureButton = new MenuItem(Texts.get().captureLabel, new CaptureAction(this));
        sizeButton = new MenuItem(Texts.get().sizeLabel, new ImageSizeAction(this));
        clearImageButton = new MenuItem(Texts.get().clearImageLabel, new ClearImageAction(this));
        fileMenuButton = new MenuItem(Texts.get().fileMenuLabel, new ShowFileMenuAction(this));

        modeButton = new MenuItem(Texts.get().modeLabel, new SetModeAction(this));
        showTextButton= new MenuItem(Texts.get().showTextLabel, new ShowTextAction(this));
       	rowButton= new MenuItem(Texts.get().menuLabel, new ButtonRowBuilder(this));
    }

    public final void showImages()
    {
		imageStorageList = new ImageStorageList(0, 18, width, (height - 18) - 18);
		insertComponent(imageStorageList, 2);
		imageStorageList.visible = true;
		imageStorageList.setFocused(true);
		tabs.insertTab(Texts.get().tabImages, imageStorageList, 1);
		imageStorageList.setSelectedIndex(0);
		tabs.selectTab(Texts.get().tabImages);
	}

    public final void showImage(byte data[])
    {
        if(imageItem == null)
        {
            imageItem = new ImageItem2(Image.createImage(data, 0, data.length), 0, 18);
            imageItem.draggable = true;
            imageItem.clipped = true;
            imageItem.clipX = 0;
            imageItem.clipY = 0;
            imageItem.clipWidth = UiManager.getScreenWidth();
            imageItem.clipHeight = (UiManager.getScreenHeight() - 18) - 1;
            insertComponent(imageItem, 2);
        } else
        {
            imageItem.image = Image.createImage(data, 0, data.length);
        }
        int i = (UiManager.getScreenWidth() - imageItem.image.getWidth()) / 2;
        int j = (UiManager.getScreenHeight() - imageItem.image.getHeight() - 18) / 2;
        if(i < 2)
            i = 2;
        if(j < 2)
            j = 2;
        imageItem.setLeft(i);
        imageItem.setTop(j);
        System.gc();
        for(int k = 0; k < components.length; k++)
        {
            if(components[k].focused)
                components[k].setFocused(false);
            if(!components[k].getName().equals("olaTab"))
                components[k].visible = false;
        }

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
        UiManager.refreshScreen();
    }

    public final void showCredentials(String login, String password)
    {
        UiManager.currentLogin = login;
        UiManager.currentPassword = password;
        String labels[] = {
            Texts.get().okLabel, Texts.get().cancelLabel
        };
        Action actions[] = {
            new SubmitRegistrationAction(this), UiManager.defaultCallback
        };
        UiManager.clearDialogs();
        UiManager.showMenu(Texts.get().registrationTitle, labels, actions, 7);
    }

    private void createItemButton()
    {
        itemButton = new MenuItem(Texts.get().menuLabel, new ItemMenuBuilder(this));
    }

    // Key codes: 12/13 up/down, 14/15 left/right, 16 select, 17/18 soft keys
    public final void onKey(int i)
    {
        if(i == 14)
        {
            if(inputField.focused)
            {
                inputField.handleKey(i);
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
        if(i == 15)
        {
            if(inputField.focused)
            {
                inputField.handleKey(i);
            } else
            {
                tabs.selectNext();
            }
        } else
        if(i == 12 && (inputField.focused || olaButton != null && olaButton.focused))
            chatWindow.handleKey(i);
        else
        if(i == 13 && (inputField.focused || olaButton != null && olaButton.focused))
            chatWindow.handleKey(i);
        else
            dispatchKey(i);
    }

    public final void switchTo(String tab)
    {
        for(int i = 0; i < components.length; i++)
        {
            if(components[i].focused)
                components[i].setFocused(false);
            if(!components[i].getName().equals("olaTab"))
                components[i].visible = false;
        }

        if(imageShown)
        {
            imageItem.setFocused(true);
            imageItem.visible = true;
            return;
        }
        if(tab.equals(Texts.get().tabBuddies))
        {
            buddyList.setFocused(true);
            buddyList.visible = true;
        } else
        if(tab.equals(Texts.get().tabChats))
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
                olaButton.setFocused(false);
            }
            inputField.setFocused(true);
            chatListView.selectChat(currentName);
        } else
        if(tab.equals(Texts.get().tabRooms))
        {
            publicRoomsPanel.setFocused(true);
            publicRoomsPanel.visible = true;
        } else
        if(tab.equals(Texts.get().tabYahoo))
        {
            yahooListView.setFocused(true);
            yahooListView.visible = true;
        } else
        if(tab.equals(Texts.get().tabImages))
        {
        	imageStorageList.setFocused(true);
        	imageStorageList.visible = true;
        }
        updateSoftKeys();
    }

    public final void updateSoftKeys()
    {
        String title = tabs.titles[tabs.selectedIndex];
        if(imageShown)
        {
            leftSoftKey = rowButton;
            rightSoftKey = resumeButton;
        } else
        if(title.equals(Texts.get().tabBuddies))
        {
            rightSoftKey = itemMenuButton;
            leftSoftKey = menuButton;
        } else
        if(title.equals(Texts.get().tabChats))
        {
            if(chatListView.getChats() == null || chatListView.getChats().length == 0)
            {
                leftSoftKey = selectItemButton;
                rightSoftKey = null;
            } else
            {
                rightSoftKey = removeFromListButton;
                leftSoftKey = clearButton;
            }
        } else
        if(title.equals(currentName))
        {
            createItemButton();
            leftSoftKey = itemButton;
            rightSoftKey = helpButton;
        } else
        if(title.equals(Texts.get().tabRooms))
        {
            leftSoftKey = statsButton;
            rightSoftKey = panelBButton;
        } else if(title.equals(Texts.get().tabYahoo)) {
			leftSoftKey = panelCButton;
			rightSoftKey = alertButton;
		} else if(title.equals(Texts.get().tabImages)) {
			leftSoftKey = modeButton;
			rightSoftKey = resetListButton;
		}
    }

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

    public final void onSearch(SearchQuery query)
    {
        selectQuery(query);
    }

    private void selectQuery(SearchQuery query)
    {
        if(currentName != null && !currentName.equals(query.name) || currentName == null)
        {
            if(query.name.length() <= 3)
                MessageClient.startBotChat(query.name);
            inputField.setText("");
        }
        clearCurrent();
        tabs.addTab(query.name, chatWindow);
        currentName = query.name;
        tabs.selectTab(currentName);
        if(!chatListView.hasChat(currentName))
        {
            if(query.status == 2)
                chatListView.addChat(query.name, UiManager.onlineIcon, false);
            else
                chatListView.addChat(query.name, UiManager.offlineIcon, false);
            chatListView.selectChat(query.name);
        }
        chatWindow.history = chatListView.getHistory(currentName);
    }

    public final void paintSwipeLine(Graphics g)
    {
        if(selectionMode)
        {
            if(firstPaint)
            {
                UiManager.drawBackground(g);
                firstPaint = false;
            }
            // Smiley picker: grid of 20-pixel cells, the selected one is framed
            UiManager.drawFrame(g, offsetX, offsetY, iconWidth, iconHeight, 10);
            g.drawImage(UiManager.smileIcon, offsetX, offsetY, 0);
            g.setColor(0x4747fb);
            g.drawRect((offsetX + selCol * 20) + 1, (offsetY + selRow * 20) + 1, 17, 17);
            UiManager.fillRect(g, 0x2020fb, offsetX + selCol * 20, offsetY + selRow * 20, 20, 20);
        }
        super.paintSwipeLine(g);
    }

    public final void onKeyEvent(int i)
    {
        if(!selectionMode)
        {
            if(imageItem == null || !imageShown || i != 14 && i != 15 && i != 12 && i != 13)
            {
                super.onKeyEvent(i);
                return;
            }
            if(i == 14)
            {
                imageItem.left += 10;
                if(imageItem.left >= 2)
                    imageItem.left = 2;
            } else
            if(i == 15)
            {
                imageItem.left -= 10;
                if(imageItem.left + imageItem.image.getWidth() <= UiManager.getScreenWidth() - 3)
                    imageItem.left = UiManager.getScreenWidth() - 3 - imageItem.image.getWidth();
            } else
            if(i == 12)
            {
                imageItem.top += 10;
                if(imageItem.top >= 2)
                    imageItem.top = 2;
            } else
            if(i == 13)
            {
                imageItem.top -= 10;
                if(imageItem.top + imageItem.image.getHeight() < (UiManager.getScreenHeight() - 18) - 3)
                    imageItem.top = (UiManager.getScreenHeight() - 3 - 18) - imageItem.image.getHeight();
            }
            return;
        }
        if(leftSoftKey != null && i == 17)
            leftKeyFlash = 3;
        if(rightSoftKey != null && i == 18)
        {
            rightKeyFlash = 3;
            return;
        }
        switch(i)
        {
        default:
            break;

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

        case 16:
            appendAction.execute();
            break;
        }
    }

    public final void onPointerPressed(int i, int j)
    {
        if(!selectionMode)
        {
            super.onPointerPressed(i, j);
            return;
        }
        if((leftSoftKey != null || rightSoftKey != null) && j >= height - 18)
            if(leftSoftKey != null && i <= width / 2)
            {
                if(i <  TextRenderer.stringWidth(leftSoftKey.text) + 4)
                    leftKeyFlash = 3;
            } else
            if(rightSoftKey != null && i > width / 2 && i >= width - TextRenderer.stringWidth(rightSoftKey.text) - 4)
                rightKeyFlash = 3;
        if(i >= offsetX && i <= offsetX + iconWidth && j >= offsetY && j <= offsetY + iconHeight)
        {
            selCol = (i - offsetX) / 20;
            selRow = (j - offsetY) / 20;
            appendAction.execute();
            return;
        } else
        {
            return;
        }
    }

    public final void broadcastKey(int i)
    {
        if(!selectionMode)
            if(imageItem != null && imageShown)
                onKeyEvent(i);
            else
                super.broadcastKey(i);
    }

    public final void dragComponents(int i, int j)
    {
        if(!selectionMode)
        {
            if(imageItem != null && imageShown)
            {
                imageItem.left += i;
                if(imageItem.left >= 2)
                    imageItem.left = 2;
                if(imageItem.left + imageItem.image.getWidth() <= UiManager.getScreenWidth() - 3)
                    imageItem.left = UiManager.getScreenWidth() - 3 - imageItem.image.getWidth();
                imageItem.top += j;
                if(imageItem.top >= 2)
                    imageItem.top = 2;
                if(imageItem.top + imageItem.image.getHeight() < (UiManager.getScreenHeight() - 18) - 3)
                    imageItem.top = (UiManager.getScreenHeight() - 3 - 18) - imageItem.image.getHeight();
            } else
            {
                super.dragComponents(i, j);
                return;
            }
        }
    }

    public final void setItems(ImageInfo[] imageInfos) {
    	imageStorageList.setItems(imageInfos,MessageClient.imageStart);
    }

    public final void update()
    {
    }

    // Accessors used by the action classes
    public static Action getStartAction(ActionHub hub)
    {
        return hub.startAction;
    }

    public static OlaButton getOlaButton(ActionHub hub)
    {
        return hub.olaButton;
    }

    public static void setFirstPaint(ActionHub hub, boolean firstPaint)
    {
        hub.firstPaint = firstPaint;
    }

    public static MenuItem getAppendCharButton(ActionHub hub)
    {
        return hub.appendCharButton;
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

    public static MenuItem getBoardButton(ActionHub hub)
    {
        return hub.boardButton;
    }

    public static MenuItem getOpenMenuButton(ActionHub hub)
    {
        return hub.openMenuButton;
    }

    public static MenuItem getTradeButton(ActionHub hub)
    {
        return hub.tradeButton;
    }

    public static MenuItem getStatsDialogButton(ActionHub hub)
    {
        return hub.statsDialogButton;
    }

    public static MenuItem getSelectAllButton(ActionHub hub)
    {
        return hub.selectAllButton;
    }

    public static MenuItem getCloseButton(ActionHub hub)
    {
        return hub.closeButton;
    }

    public static MenuItem getShowDialogButton(ActionHub hub)
    {
        return hub.showDialogButton;
    }

    public static MenuItem getAddContactButton(ActionHub hub)
    {
        return hub.addContactButton;
    }

    public static MenuItem getSettingsButton(ActionHub hub)
    {
        return hub.settingsButton;
    }

    public static MenuItem getStatusButton(ActionHub hub)
    {
        return hub.statusButton;
    }

    public static MenuItem getNoticeButton(ActionHub hub)
    {
        return hub.noticeButton;
    }

    public static MenuItem getDisplayButton(ActionHub hub)
    {
        return hub.displayButton;
    }

    public static MenuItem getResetDialogButton(ActionHub hub)
    {
        return hub.resetDialogButton;
    }

    public static MenuItem getClearSelectionButton(ActionHub hub)
    {
        return hub.clearSelectionButton;
    }

    public static MenuItem getSelectButton(ActionHub hub)
    {
        return hub.selectButton;
    }

    public static MenuItem getNameButton(ActionHub hub)
    {
        return hub.nameButton;
    }

    public static void callSelectQuery(ActionHub hub, SearchQuery query)
    {
        hub.selectQuery(query);
    }

    public static MenuItem getInfoButton(ActionHub hub)
    {
        return hub.infoButton;
    }

    public static MenuItem getOptionsButton(ActionHub hub)
    {
        return hub.optionsButton;
    }

    public static MenuItem getRefreshSelectionButton(ActionHub hub)
    {
        return hub.refreshSelectionButton;
    }

    public static MenuItem getPromptButton(ActionHub hub)
    {
        return hub.promptButton;
    }

    public static MenuItem getItemListButton(ActionHub hub)
    {
        return hub.itemListButton;
    }

    public static MenuItem getFileMenuButton(ActionHub hub)
    {
        return hub.fileMenuButton;
    }

    public static MenuItem getConfirmButton(ActionHub hub)
    {
        return hub.confirmButton;
    }

    public static void setOptionsMenu(ActionHub hub, Menu optionsMenu)
    {
        hub.optionsMenu = optionsMenu;
    }

    public static Menu getOptionsMenu(ActionHub hub)
    {
        return hub.optionsMenu;
    }

    public static MenuItem getClearImageButton(ActionHub hub)
    {
        return hub.clearImageButton;
    }

    public static MenuItem getCaptureButton(ActionHub hub)
    {
        return hub.captureButton;
    }

    public static MenuItem getSizeButton(ActionHub hub)
    {
        return hub.sizeButton;
    }

    public static MenuItem getSaveButton(ActionHub hub)
    {
        return hub.saveButton;
    }

    public static MenuItem getAddNickButton(ActionHub hub)
    {
        return hub.addNickButton;
    }

    public static MenuItem getOptionsMenuButton(ActionHub hub)
    {
        return hub.optionsMenuButton;
    }

    public static MenuItem getShowTextButton(ActionHub hub)
    {
        return hub.showTextButton;
    }

    public static MenuItem getStartButton(ActionHub hub)
    {
        return hub.startButton;
    }

    public static MenuItem getRemoveFromListButton(ActionHub hub)
    {
        return hub.removeFromListButton;
    }

	public BuddyList buddyList;
	
	public PublicRoomsPanel publicRoomsPanel;
	
	public YahooListView yahooListView;
	
	public TabBar tabs;
	
	public ChatListView chatListView;
	
	public InputField inputField;
	
	public ChatWindow chatWindow;
	
	private OlaButton olaButton;
	
	private Action saveAction;
	
	private Action startAction;
	
	private Action appendAction;
	
	private MenuItem menuButton;
	
	private MenuItem itemMenuButton;
	
	private MenuItem statsButton;
	
	private MenuItem addContactButton;
	
	private MenuItem addNickButton;
	
	private MenuItem settingsButton;
	
	private MenuItem selectButton;
	
	private MenuItem statusButton;
	
	private MenuItem removeButton;
	
	private MenuItem openMenuButton;
	
	private MenuItem removeFromListButton;
	
	private MenuItem clearButton;
	
	private MenuItem nameButton;
	
	private MenuItem statsDialogButton;
	
	private MenuItem panelBButton;
	
	private MenuItem optionsButton;
	
	private MenuItem boardButton;
	
	private MenuItem panelCButton;
	
	private MenuItem infoButton;
	
	private MenuItem alertButton;
	
	private MenuItem selectItemButton;
	
	private MenuItem saveButton;
	
	private MenuItem startButton;
	
	private MenuItem appendCharButton;
	
	private MenuItem resetButton;
	
	private MenuItem helpButton;
	
	private MenuItem tradeButton;
	
	private MenuItem displayButton;
	
	private MenuItem resetDialogButton;
	
	private MenuItem noticeButton;
	
	private MenuItem clearSelectionButton;
	
	private MenuItem selectAllButton;
	
	private MenuItem itemListButton;
	
	private MenuItem confirmButton;
	
	private MenuItem resetListButton;
	
	private MenuItem refreshSelectionButton;
	
	private MenuItem promptButton;
	
	private MenuItem resumeButton;
	
	public MenuItem mainMenuButton;
	
	private MenuItem optionsMenuButton;
	
	private MenuItem closeButton;
	
	private MenuItem captureButton;
	
	private MenuItem sizeButton;
	
	private MenuItem clearImageButton;
	
	private MenuItem fileMenuButton;

	private MenuItem modeButton;
	
	private MenuItem showTextButton;
	
    private MenuItem rowButton;
	
	private MenuItem itemButton;
	
	private MenuItem showDialogButton;
	
	private Menu itemMenu;
	
	private Menu optionsMenu;
	
	public String currentName;
	
	public boolean selectionMode;
	
	private int offsetX;
	
	private int offsetY;
	
	private int iconWidth;
	
	private int iconHeight;
	
	private  int selCol;
	
	private  int selRow;
	
	public boolean imageShown;
	
	public ImageItem2 imageItem;
	
	public boolean suppressInput;
	
	public String encodingParams;
	
	public static boolean busy;
	
	private boolean firstPaint;
	
	public static String pendingText;
	
    public String lastText;
    
    static { multime.MultiME.classLoaded("kb");
    busy = false;
    pendingText = "";
}public static void staticClinitSuperClone() { multime.MultiME.classLoaded("kb");
    busy = false;
    pendingText = "";
}

public static void staticSuperCleaningRoutine() { busy = false;
pendingText = null; }

}
