package unnamed;

import multime.MultiME;

public final class ImageStorageList extends BuddyList implements Updatable
{
    public ImageInfo slots[][] = null;
    private static String groupLabels[];

    static
    {
        MultiME.classLoaded("ga");
        groupLabels = new String[] {
            TextResources.getInstance().receivedLabel, TextResources.getInstance().sentLabel, TextResources.getInstance().savedLabel
        };
    }
    
    public ImageStorageList(int var_x, int var_y, int var_width, int var_height)
    {
        super(var_x, var_y, var_width, var_height);
        displayMode = 1;
        showAliases = false;
        groups = new BuddyGroup[3];
        groups[0] = new BuddyGroup(TextResources.getInstance().unopened);
        groups[0].key = TextResources.getInstance().receivedPhotos;
        groups[1] = new BuddyGroup(TextResources.getInstance().unopened);
        groups[1].key = TextResources.getInstance().sentPhotos;
        groups[2] = new BuddyGroup(TextResources.getInstance().unopened);
        groups[2].key = TextResources.getInstance().savedPhotos;
        for(int i = 0; i < groups.length; i++)
            groups[i].expanded = false;
        for(int i = 0; i < groups.length; i++)
            groups[i].name = groups[i].key; // the box's title on its row

        slots = new ImageInfo[3][0];
        refreshList();
    }
    
    public final void setItems(ImageInfo[] var_items, int var_groups)
    {
        slots[var_groups - 1] = var_items;
        groups[var_groups - 1].expanded = true;
        refreshList();
    }

    private void refreshList()
    {
        for(int i = 0; i < groups.length; i++)
        {
            if(slots[i] == null || slots[i].length == 0)
            {
                groups[i].setBuddies((Buddy[])null);
                if(!groups[i].summary.equals(TextResources.getInstance().noPicture))
                    groups[i].summary = TextResources.getInstance().unopened;
                continue;
            }
            groups[i].summary = (new StringBuffer(String.valueOf(String.valueOf(slots[i].length)))).append(" ").append(TextResources.getInstance().pictureWord).toString();
            Buddy[] var_buddies = new Buddy[slots[i].length];
            for(int j = 0; j < slots[i].length; j++)
            {
                var_buddies[j] = new Buddy();
                var_buddies[j].name = (new StringBuffer(String.valueOf(groupLabels[i]))).append(" ").append(slots[i][j].name).toString();
                var_buddies[j].alias = (new StringBuffer(String.valueOf(slots[i][j].time))).append(" - ").append(slots[i][j].size).append("Kb").toString();
            }

            groups[i].setBuddies(var_buddies);
        }
        buildDisplayList();
    }

    public final void buildDisplayList()
    {
        super.buildDisplayList();
        for(int i = 0; i < getImages().length; i++)
        {
            if(getImages()[i] == MainCanvas.iconOpenGroup || getImages()[i] == MainCanvas.iconCloseGroup)
                continue;
            getImages()[i] = MainCanvas.iconNewImage;
        }
    }

    public final void toggleGroup(BuddyGroup var_group)
    {
        if(var_group.expanded)
        {
            var_group.expanded = false;
            buildDisplayList();
            return;
        }
        if(!var_group.expanded && !var_group.summary.equals(TextResources.getInstance().unopened) && !var_group.summary.equals(TextResources.getInstance().noPicture))
        {
            var_group.expanded = true;
            buildDisplayList();
            return;
        }
        if(!var_group.summary.equals(TextResources.getInstance().noPicture))
        {
        	MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
            if(var_group.key.equals(TextResources.getInstance().receivedPhotos))
            {
                ServerConnector.setImageList(1, 0);
                return;
            }
            if(var_group.key.equals(TextResources.getInstance().savedPhotos))
            {
                ServerConnector.setImageList(3, 0);
                return;
            }
            if(var_group.key.equals(TextResources.getInstance().sentPhotos))
                ServerConnector.setImageList(2, 0);
        }
    }
    
    public final void addItem(ImageInfo var_newImage, int var_groups)
    {
        if(slots[var_groups - 1] != null)
        {
            ImageInfo[] var_newImages = new ImageInfo[slots[var_groups - 1].length + 1];
            for(int i = 0; i < slots[var_groups - 1].length; i++)
                var_newImages[i + 1] = slots[var_groups - 1][i];

            var_newImages[0] = var_newImage;
            slots[var_groups - 1] = var_newImages;
        } else
        {
            slots[var_groups - 1] = new ImageInfo[1];
            slots[var_groups - 1][0] = var_newImage;
        }
        refreshList();
    }
    
    public final void removeSelected()
    {
        for(int i = 0; i < groups.length; i++)
            if(getSelectedIndex() == groups[i].position)
                return;

        String var_selectedName = getCurrentGroupName();
        for(int i = 0; i < slots.length; i++)
        {
            for(int var_i = 0; var_i < slots[i].length; var_i++)
                if(groups[i].buddies[var_i].name.equals(var_selectedName))
                {
                    ImageInfo[] var_removeSlots = new ImageInfo[slots[i].length - 1];
                    for(int var_j = 0; var_j < var_i; var_j++)
                        var_removeSlots[var_j] = slots[i][var_j];

                    for(int var_j = var_i; var_j < var_removeSlots.length; var_j++)
                        var_removeSlots[var_j] = slots[i][var_j + 1];

                    slots[i] = var_removeSlots;
                    if(getSelectedIndex() > 0)
                        setSelection(getSelectedIndex() - 1);
                    refreshList();
                    return;
                }
            }
    }

    public final ImageInfo getSelectedItem()
    {
        for(int i = 0; i < groups.length; i++)
            if(getSelectedIndex() == groups[i].position)
                return null; 

        String var_selectedName = getCurrentGroupName();
        for(int i = 0; i < groups.length; i++)
            if(groups[i].expanded)
                for(int var_i = 0; var_i < groups[i].buddies.length; var_i++)
                    if(groups[i].buddies[var_i].name.equals(var_selectedName))
                        return slots[i][var_i];
        return null;
    }

    public final void selectCurrent()
    {
        for(int i = 0; i < groups.length; i++)
            if(getSelectedIndex() == groups[i].position) { // a box's row: open or close it
                toggleGroup(groups[i]);
                return;
            }
        MainCanvas.actionHub.currentPhoto = getSelectedItem().name;
        MainCanvas.actionHub.updateSoftKeys();
    }

    public final String getListName()
    {
        return "imageStorageItem";
    }

    public final void update()
    {
        for(int i = 0; i < groups.length; i++)
            if(getSelectedIndex() == groups[i].position)
                return;

        MainCanvas.actionHub.currentPhoto = getSelectedItem().name;
    }
    
    public final void markSaved()
    {
        if(ServerConnector.imageStart == 1)
            groups[0].summary = TextResources.getInstance().noPicture;
        else
        if(ServerConnector.imageStart == 2)
            groups[1].summary = TextResources.getInstance().noPicture;
        else
        if(ServerConnector.imageStart == 3)
            groups[2].summary = TextResources.getInstance().noPicture;
        refreshList();
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ga");
        groupLabels = (new String[] {
            TextResources.getInstance().receivedLabel, TextResources.getInstance().sentLabel, TextResources.getInstance().savedLabel
        });
    }

    public static void staticSuperCleaningRoutine()
    {
        groupLabels = null;
    }
}
