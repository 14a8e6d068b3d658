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
        title = TextResources.getInstance().chatListTitle;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        entries = new ObjectList();
        labels = new String[0];
    }
    
    public final void addItem(String s, Image image, boolean flag)
    {
        super.addEntry(s, image);
        entries.add(new ChatEntry(s, width, flag));
        String as[] = new String[labels.length + 1];
        for (int i = 0; i < labels.length; i++)
        {
            as[i] = labels[i];
        }

        if (GameData.listScreen.yahooList != null && s.startsWith("\u00a3"))
        {
            as[as.length - 1] = GameData.listScreen.yahooList.getDisplayName(s);
        } else
        {
            as[as.length - 1] = GameData.listScreen.buddyList.getDisplayName(s);
        }
        labels = as;
        if (GameData.messages != null && GameData.messages.size > 0)
        {
            GameData.listScreen.chatSessions.getSession(s).addMessage('e', (String)GameData.messages.get(GameData.nextMessageIndex));
            GameData.nextMessageIndex = (GameData.nextMessageIndex + 1) % GameData.messages.size;
            GameData.listScreen.chatView.scrollOffset = 0;
        }
        GameData.listScreen.chatView.refresh();
        GameData.listScreen.chatView.scrollOffset = 0;
    }
    
    public final void removeItem(String s)
    {
        if (getItemNames().length == 0)
        {
            return;
        }
        super.removeItem(s);
        for (int i = 0; i < entries.size; i++)
        {
            if (((ChatEntry)entries.get(i)).name.equals(s))
            {
                entries.removeAt(i);
                String as[] = new String[labels.length - 1];
                for (int j = 0; j < i; j++)
                {
                    as[j] = labels[j];
                }

                for (int k = i; k < as.length; k++)
                {
                    as[k] = labels[k + 1];
                }

                labels = as;
                itemList.select(i - 1);
                return;
            }
        }
    }
    
    public final void removePendingItems()
    {
        if (GameData.listScreen.currentChat != null && GameData.listScreen.currentChat.startsWith("\u00a3"))
        {
            GameData.listScreen.tabBar.removeTab(GameData.listScreen.currentChat);
            GameData.listScreen.currentChat = null;
        }
        for (int i = 0; i < getItemNames().length; i++)
        {
            if (getItemNames()[i].startsWith("\u00a3"))
            {
                removeItem(getItemNames()[i]);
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
        String s = getItemNames()[getSelectedIndex()];
        if (GameData.listScreen.currentChat != null && !GameData.listScreen.currentChat.equals(s))
        {
            GameData.listScreen.inputField.setText("");
        }
        itemList.icons[getSelectedIndex()] = GameData.onlineIcon;
        GameData.listScreen.showChatView();
        GameData.listScreen.tabBar.addTab(s, GameData.listScreen.chatView);
        GameData.listScreen.currentChat = s;
        GameData.listScreen.tabBar.selectTab(s);
        GameData.listScreen.chatView.session = GameData.listScreen.chatSessions.getSession(s);
        GameData.listScreen.chatView.refresh();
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
            for (int i = 0; i < getItemNames().length; i++)
            {
                if (getItemNames()[i].equals(s))
                {
                    if (GameData.listScreen.yahooList.getStatus(s) == 2)
                    {
                        getIcons()[i] = GameData.yahooOnlineIcon;
                    } else
                    if (GameData.listScreen.yahooList.getStatus(s) == 3)
                    {
                        getIcons()[i] = GameData.awayIcon;
                    } else
                    {
                        getIcons()[i] = GameData.yahooOfflineIcon;
                    }
                }
            }
            
            return;
        }
        for (int i = 0; i < getItemNames().length; i++)
        {
            if (!getItemNames()[i].equals(s))
            {
                continue;
            }
            if (s.length() <= 2)
            {
                getIcons()[i] = GameData.potIcons;
                continue;
            }
            if (s.length() == 3)
            {
                getIcons()[i] = GameData.potIcons1;
                continue;
            }
            if (GameData.listScreen.buddyList.getStatus(s) == 2)
            {
                if (s.length() <= 3)
                {
                    getIcons()[i] = GameData.potIcons;
                    continue;
                }
                if (GameData.listScreen.buddyList.getClientType(s) == 0)
                {
                    getIcons()[i] = GameData.onlineByMobileIcon;
                } else
                {
                    getIcons()[i] = GameData.onlineIcon;
                }
                continue;
            }
            if (GameData.listScreen.otherBuddyList != null && GameData.listScreen.otherBuddyList.contains(s))
            {
                if (GameData.listScreen.otherBuddyList.getClientType(s) == 0)
                {
                    getIcons()[i] = GameData.onlineByMobileIcon;
                } else
                {
                    getIcons()[i] = GameData.onlineIcon;
                }
            } else
            if (GameData.listScreen.buddyList.getStatus(s) == 3)
            {
                getIcons()[i] = GameData.awayIcon;
            } else
            {
                getIcons()[i] = GameData.offlineIcon;
            }
        }
    }
    
    public final Image[] getIcons()
    {
        return super.getIcons();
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
