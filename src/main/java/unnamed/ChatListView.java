package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class ChatListView extends ListBase
{
    static
    {
        MultiME.classLoaded("lg");
    }
    
    public ChatListView(int x, int y, int width, int height)
    {
        title = TextResources.getInstance().chatting;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        entries = new ObjectList();
        displayLabels = new String[0];
    }
    
    public final void addItem(String s, Image image, boolean flag)
    {
        super.append(s, image);
        entries.add(new ChatEntry(s, width, flag));
        String as[] = new String[displayLabels.length + 1];
        for (int i = 0; i < displayLabels.length; i++)
        {
            as[i] = displayLabels[i];
        }

        if (MainCanvas.actionHub.yahooListView != null && s.startsWith("\u00a3"))
        {
            as[as.length - 1] = MainCanvas.actionHub.yahooListView.getBuddyAlias(s);
        } else
        {
            as[as.length - 1] = MainCanvas.actionHub.buddyList.getBuddyAlias(s);
        }
        displayLabels = as;
        if (MainCanvas.messages != null && MainCanvas.messages.size > 0)
        {
            MainCanvas.actionHub.chatListView.findItem(s).addMessage('e', (String)MainCanvas.messages.get(MainCanvas.messageIndex));
            MainCanvas.messageIndex = (MainCanvas.messageIndex + 1) % MainCanvas.messages.size;
            MainCanvas.actionHub.chatWindow.scrollY = 0;
        }
        MainCanvas.actionHub.chatWindow.refresh();
        MainCanvas.actionHub.chatWindow.scrollY = 0;
    }
    
    public final void removeItem(String s)
    {
        if (getLabels().length == 0)
        {
            return;
        }
        super.removeItem(s);
        for (int i = 0; i < entries.size; i++)
        {
            if (((ChatEntry)entries.get(i)).name.equals(s))
            {
                entries.removeAt(i);
                String as[] = new String[displayLabels.length - 1];
                for (int j = 0; j < i; j++)
                {
                    as[j] = displayLabels[j];
                }

                for (int k = i; k < as.length; k++)
                {
                    as[k] = displayLabels[k + 1];
                }

                displayLabels = as;
                setSelection(i - 1);
                return;
            }
        }
    }
    
    public final void removePendingItems()
    {
        if (MainCanvas.actionHub.currentName != null && MainCanvas.actionHub.currentName.startsWith("\u00a3"))
        {
            MainCanvas.actionHub.tabs.removeTab(MainCanvas.actionHub.currentName);
            MainCanvas.actionHub.currentName = null;
        }
        for (int i = 0; i < getLabels().length; i++)
        {
            if (getLabels()[i].startsWith("\u00a3"))
            {
                removeItem(getLabels()[i]);
                i--;
            }
        }
        
    }
    
    public final ChatEntry findItem(String s)
    {
        for (int i = 0; i < entries.size; i++)
        {
            if (((ChatEntry)entries.get(i)).name.equals(s))
            {
                return (ChatEntry)entries.get(i);
            }
        }
        
        return null;
    }
    
    public final void selectCurrent()
    {
        String s = getLabels()[getSelectedIndex()];
        if (MainCanvas.actionHub.currentName != null && !MainCanvas.actionHub.currentName.equals(s))
        {
            MainCanvas.actionHub.inputField.setText("");
        }
        list.images[getSelectedIndex()] = MainCanvas.iconOnline;
        MainCanvas.actionHub.clearCurrent();
        MainCanvas.actionHub.tabs.addTab(s, MainCanvas.actionHub.chatWindow);
        MainCanvas.actionHub.currentName = s;
        MainCanvas.actionHub.tabs.selectTab(s);
        MainCanvas.actionHub.chatWindow.history = MainCanvas.actionHub.chatListView.findItem(s);
        MainCanvas.actionHub.chatWindow.refresh();
    }
    
    public final void selectChat(String s)
    {
        for (int i = 0; i < getLabels().length; i++)
        {
            if (getLabels()[i].equals(s))
            {
                setSelection(i);
            }
        }
    }
    
    public final void dispose()
    {
    }
    
    public final String getListName()
    {
        return "currentChatList";
    }
    
    public final void updateItemIcon(String s)
    {
        if (s.startsWith("\u00a3"))
        {
            for (int i = 0; i < getLabels().length; i++)
            {
                if (getLabels()[i].equals(s))
                {
                    if (MainCanvas.actionHub.yahooListView.getTypeByName(s) == 2)
                    {
                        getImages()[i] = MainCanvas.iconYahooOnline;
                    } else
                    if (MainCanvas.actionHub.yahooListView.getTypeByName(s) == 3)
                    {
                        getImages()[i] = MainCanvas.iconUnknown;
                    } else
                    {
                        getImages()[i] = MainCanvas.iconYahooOffline;
                    }
                }
            }
            
            return;
        }
        for (int i = 0; i < getLabels().length; i++)
        {
            if (!getLabels()[i].equals(s))
            {
                continue;
            }
            if (s.length() <= 2)
            {
                getImages()[i] = MainCanvas.iconPot;
                continue;
            }
            if (s.length() == 3)
            {
                getImages()[i] = MainCanvas.iconPot1;
                continue;
            }
            if (MainCanvas.actionHub.buddyList.getTypeByName(s) == 2)
            {
                if (s.length() <= 3)
                {
                    getImages()[i] = MainCanvas.iconPot;
                    continue;
                }
                if (MainCanvas.actionHub.buddyList.getStatusByName(s) == 0)
                {
                    getImages()[i] = MainCanvas.iconMobile;
                } else
                {
                    getImages()[i] = MainCanvas.iconOnline;
                }
                continue;
            }
            if (MainCanvas.actionHub.publicRoomsPanel != null && MainCanvas.actionHub.publicRoomsPanel.hasBuddy(s))
            {
                if (MainCanvas.actionHub.publicRoomsPanel.getStatusByName(s) == 0)
                {
                    getImages()[i] = MainCanvas.iconMobile;
                } else
                {
                    getImages()[i] = MainCanvas.iconOnline;
                }
            } else
            if (MainCanvas.actionHub.buddyList.getTypeByName(s) == 3)
            {
                getImages()[i] = MainCanvas.iconUnknown;
            } else
            {
                getImages()[i] = MainCanvas.iconOffline;
            }
        }
    }
    
    public final Image[] getImages()
    {
        return super.getImages();
    }
    
    public ObjectList entries;
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("lg");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
