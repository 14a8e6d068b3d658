/*
 * Keeps the list of open chats: each name is appended to the base list with an icon, paired with a
 * ChatEntry that holds its message history, and given a display label taken from an alias lookup.
 * Names that start with the pound sign are resolved through the Yahoo list view, all others
 * through the buddy list. addItem and removeItem grow and shrink entries and displayLabels in step
 * with the base list's labels, so index i refers to the same chat in each. selectCurrent opens the
 * selected chat as a tab in the shared chat window, and updateItemIcon recomputes a row's icon
 * from buddy, public room or Yahoo status.
 */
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
        // displayLabels is grown by copying, so it starts as an empty array rather than null.
        entries = new ObjectList();
        displayLabels = new String[0];
    }
    
    /**
     * Appends the chat at the end of the base list, entries and displayLabels; this method does
     * not check whether an entry with the same name already exists.
     */
    public final void addItem(String name, Image icon, boolean offline)
    {
        super.append(name, icon);
        entries.add(new ChatEntry(name, width, offline));
        // Arrays cannot grow, so the labels are copied into an array one longer, and the new last
        // slot receives this chat's alias.
        String newLabels[] = new String[displayLabels.length + 1];
        for (int i = 0; i < displayLabels.length; i++)
        {
            newLabels[i] = displayLabels[i];
        }

        // Pound-prefixed names take their alias from the Yahoo list view when it exists; every
        // other case asks the main buddy list.
        if (MainCanvas.actionHub.yahooListView != null && name.startsWith("\u00a3"))
        {
            newLabels[newLabels.length - 1] = MainCanvas.actionHub.yahooListView.getBuddyAlias(name);
        } else
        {
            newLabels[newLabels.length - 1] = MainCanvas.actionHub.buddyList.getBuddyAlias(name);
        }
        displayLabels = newLabels;
        // When MainCanvas.messages holds text, the new chat gets the next one as an 'e' message
        // and the index wraps: with 3 messages and messageIndex 2, message 2 is added and the
        // index becomes 0.
        if (MainCanvas.messages != null && MainCanvas.messages.size > 0)
        {
            MainCanvas.actionHub.chatListView.findItem(name).addMessage('e', (String)MainCanvas.messages.get(MainCanvas.messageIndex));
            MainCanvas.messageIndex = (MainCanvas.messageIndex + 1) % MainCanvas.messages.size;
            MainCanvas.actionHub.chatWindow.scrollY = 0;
        }
        MainCanvas.actionHub.chatWindow.refresh();
        MainCanvas.actionHub.chatWindow.scrollY = 0;
    }
    
    /**
     * Removes the first entry with this name and the label at the same index, then selects the row
     * before it; with no labels it does nothing.
     */
    public final void removeItem(String name)
    {
        if (getLabels().length == 0)
        {
            return;
        }
        super.removeItem(name);
        for (int i = 0; i < entries.size; i++)
        {
            if (((ChatEntry)entries.get(i)).name.equals(name))
            {
                entries.removeAt(i);
                // Labels before i are copied unchanged and those after i move down one: removing
                // index 1 from [a, b, c] gives [a, c].
                String newLabels[] = new String[displayLabels.length - 1];
                for (int j = 0; j < i; j++)
                {
                    newLabels[j] = displayLabels[j];
                }

                for (int k = i; k < newLabels.length; k++)
                {
                    newLabels[k] = displayLabels[k + 1];
                }

                displayLabels = newLabels;
                // Removing row 0 passes -1 to setSelection.
                setSelection(i - 1);
                return;
            }
        }
    }
    
    /**
     * Closes every pound-prefixed chat: the current one's tab is removed and currentName cleared
     * first, then each such row is removed.
     */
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
                // removeItem shrinks the labels, so the index steps back to recheck the row that
                // slid into position i.
                i--;
            }
        }
        
    }
    
    /**
     * Linear search by exact name; returns the first match or null.
     */
    public final ChatEntry findItem(String name)
    {
        for (int i = 0; i < entries.size; i++)
        {
            if (((ChatEntry)entries.get(i)).name.equals(name))
            {
                return (ChatEntry)entries.get(i);
            }
        }
        
        return null;
    }
    
    /**
     * Opens the selected row as the current chat: the input text is cleared only when switching to
     * a different name, the row icon is set to online, a tab for the name is added and selected,
     * and the shared chat window is pointed at that chat's entry before refreshing.
     */
    public final void selectCurrent()
    {
        String name = getLabels()[getSelectedIndex()];
        if (MainCanvas.actionHub.currentName != null && !MainCanvas.actionHub.currentName.equals(name))
        {
            MainCanvas.actionHub.inputField.setText("");
        }
        list.images[getSelectedIndex()] = MainCanvas.iconOnline;
        MainCanvas.actionHub.clearCurrent();
        MainCanvas.actionHub.tabs.addTab(name, MainCanvas.actionHub.chatWindow);
        MainCanvas.actionHub.currentName = name;
        MainCanvas.actionHub.tabs.selectTab(name);
        MainCanvas.actionHub.chatWindow.history = MainCanvas.actionHub.chatListView.findItem(name);
        MainCanvas.actionHub.chatWindow.refresh();
    }
    
    /**
     * Every matching label moves the selection, so with duplicate names the last match wins.
     */
    public final void selectChat(String name)
    {
        for (int i = 0; i < getLabels().length; i++)
        {
            if (getLabels()[i].equals(name))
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
    
    /**
     * Sets the icon of each row whose label equals name, choosing from the status lists in a fixed
     * order.
     */
    public final void updateItemIcon(String name)
    {
        // Pound-prefixed names use Yahoo list type: 2 gives the Yahoo online icon, 3 the unknown
        // icon, any other value Yahoo offline.
        if (name.startsWith("\u00a3"))
        {
            for (int i = 0; i < getLabels().length; i++)
            {
                if (getLabels()[i].equals(name))
                {
                    if (MainCanvas.actionHub.yahooListView.getTypeByName(name) == 2)
                    {
                        getImages()[i] = MainCanvas.iconYahooOnline;
                    } else
                    if (MainCanvas.actionHub.yahooListView.getTypeByName(name) == 3)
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
            if (!getLabels()[i].equals(name))
            {
                continue;
            }
            // Names of two characters or fewer get iconPot and three-character names iconPot1,
            // before any status lookup.
            if (name.length() <= 2)
            {
                getImages()[i] = MainCanvas.iconPot;
                continue;
            }
            if (name.length() == 3)
            {
                getImages()[i] = MainCanvas.iconPot1;
                continue;
            }
            // Buddy-list type 2 picks the mobile icon for status 0 and online for any other
            // status.
            if (MainCanvas.actionHub.buddyList.getTypeByName(name) == 2)
            {
                if (name.length() <= 3)
                {
                    getImages()[i] = MainCanvas.iconPot;
                    continue;
                }
                if (MainCanvas.actionHub.buddyList.getStatusByName(name) == 0)
                {
                    getImages()[i] = MainCanvas.iconMobile;
                } else
                {
                    getImages()[i] = MainCanvas.iconOnline;
                }
                continue;
            }
            // Otherwise a member of the public room panel is iconed by its room status, and any
            // remaining name by buddy-list type: 3 gives unknown, anything else offline.
            if (MainCanvas.actionHub.publicRoomsPanel != null && MainCanvas.actionHub.publicRoomsPanel.hasBuddy(name))
            {
                if (MainCanvas.actionHub.publicRoomsPanel.getStatusByName(name) == 0)
                {
                    getImages()[i] = MainCanvas.iconMobile;
                } else
                {
                    getImages()[i] = MainCanvas.iconOnline;
                }
            } else
            if (MainCanvas.actionHub.buddyList.getTypeByName(name) == 3)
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
    
    /**
     * ChatEntry objects, one per row, in the same order as the labels.
     */
    public ObjectList entries;
    
    /**
     * Repeats the static initializer's MultiME.classLoaded call with the same key so it can be run
     * on demand.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("lg");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
