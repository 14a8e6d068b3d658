package unnamed;

import multime.MultiME;

public final class PublicRoomsPanel extends BuddyList
{
    static
    {
        MultiME.classLoaded("kq");
    }
    
    public PublicRoomsPanel(int i, int j, int k, int l)
    {
        super(i, j, k, l);
        listMode = 1;
        expandable = false;
    }
    
    public final void toggleGroup(BuddyGroup group)
    {
        GameData.showProgress(TextResources.getInstance().loadingText);
        if (group.joined)
        {
            MessageClient.quitRoom(group.roomName);
            MessageClient.getPublicRooms();
            return;
        }
        // leave the room joined so far before joining the new one
        int i = -1;
        for (int j = 0; j < groups.length; j++)
        {
            if (groups[j].joined)
            {
                i = j;
                break;
            }
        }
        
        if (i >= 0)
        {
            MessageClient.quitRoom(groups[i].roomName);
            groups[i].setBuddies(new Buddy[0]);
            groups[i].joined = false;
            buildDisplayList();
        }
        MessageClient.joinRoom(group.roomName);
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
