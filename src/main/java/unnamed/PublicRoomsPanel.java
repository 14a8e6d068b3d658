/*
 * Buddy list of public rooms in which each group is a room: toggling a group leaves it if
 * expanded, or leaves the currently joined room and joins the chosen one. The constructor sets
 * displayMode 1 and expandable false.
 */
package unnamed;

import multime.MultiME;

public final class PublicRoomsPanel extends BuddyList
{
    static
    {
        MultiME.classLoaded("kq");
    }
    
    public PublicRoomsPanel(int x, int y, int width, int height)
    {
        super(x, y, width, height);
        displayMode = 1;
        expandable = false;
    }
    
    public final void toggleGroup(BuddyGroup group)
    {
        MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
        // Toggling the room already expanded quits it and asks the server again for the room list.
        if (group.expanded)
        {
            ServerConnector.quitRoom(group.key);
            ServerConnector.getPublicRooms();
            return;
        }
        // leave the room joined so far before joining the new one
        int joined = -1;
        for (int j = 0; j < groups.length; j++)
        {
            if (groups[j].expanded)
            {
                joined = j;
                break;
            }
        }
        
        // The old room's buddies are cleared and the group collapsed locally, and the display list
        // rebuilt, before the join request is sent.
        if (joined >= 0)
        {
            ServerConnector.quitRoom(groups[joined].key);
            groups[joined].setBuddies(new Buddy[0]);
            groups[joined].expanded = false;
            buildDisplayList();
        }
        // The new group is not marked expanded by this method.
        ServerConnector.joinRoom(group.key);
    }
    
    public final String getListName()
    {
        return "publicRoom";
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("kq");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
