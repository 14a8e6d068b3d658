/*
 * Shows three photo boxes (received, sent, saved) as collapsible groups of a buddy list, with one
 * row per image. Callers pass box numbers 1 to 3, which map to slot and group index minus one.
 * Images live in slots; refreshList rebuilds each group's rows and summary from them and then the
 * display list, so every change to slots is followed by it. Toggling a collapsed, unopened box
 * asks the server for its list, and setItems or addItem fill it later.
 */
package unnamed;

import multime.MultiME;

public final class ImageStorageList extends BuddyList implements Updatable
{
    /**
     * Images per box. After each refreshList, the rows in groups[i].buddies stay parallel to
     * slots[i], and removeSelected and getSelectedItem rely on that.
     */
    public ImageInfo slots[][] = null;
    /**
     * Prefixes for row names, in box order received, sent, saved; refreshList reads them for every
     * non-empty box, so they must be rebuilt after staticSuperCleaningRoutine clears them.
     */
    private static String groupLabels[];

    static
    {
        MultiME.classLoaded("ga");
        groupLabels = new String[] {
            TextResources.getInstance().receivedLabel, TextResources.getInstance().sentLabel, TextResources.getInstance().savedLabel
        };
    }
    
    public ImageStorageList(int x, int y, int width, int height)
    {
        super(x, y, width, height);
        displayMode = 1;
        showAliases = false;
        groups = new BuddyGroup[3];
        groups[0] = new BuddyGroup(TextResources.getInstance().unopened);
        groups[0].key = TextResources.getInstance().receivedPhotos;
        groups[1] = new BuddyGroup(TextResources.getInstance().unopened);
        groups[1].key = TextResources.getInstance().sentPhotos;
        groups[2] = new BuddyGroup(TextResources.getInstance().unopened);
        groups[2].key = TextResources.getInstance().savedPhotos;
        // Every box starts collapsed, with the unopened summary and its key as its title.
        for(int i = 0; i < groups.length; i++)
            groups[i].expanded = false;
        for(int i = 0; i < groups.length; i++)
            groups[i].name = groups[i].key; // the box's title on its row

        // Empty arrays rather than nulls, so removeSelected can read slots[i].length for every box
        // and the first refreshList gives no rows.
        slots = new ImageInfo[3][0];
        refreshList();
    }
    
    /**
     * Replaces the whole list for box 1 to 3 and expands it; an empty array leaves the box without
     * rows.
     */
    public final void setItems(ImageInfo[] items, int box)
    {
        slots[box - 1] = items;
        groups[box - 1].expanded = true;
        refreshList();
    }

    private void refreshList()
    {
        for(int i = 0; i < groups.length; i++)
        {
            // An empty box keeps the noPicture summary set by markSaved; any other summary reverts
            // to unopened, so toggling the box asks the server again.
            if(slots[i] == null || slots[i].length == 0)
            {
                groups[i].setBuddies(null);
                if(!groups[i].summary.equals(TextResources.getInstance().noPicture))
                    groups[i].summary = TextResources.getInstance().unopened;
                continue;
            }
            // For example, four images give a summary of 4, a space and pictureWord. Each row is
            // named with the box label, a space and the image name, and its alias is the time, a
            // dash and the size plus Kb, such as 120Kb.
            groups[i].summary = (new StringBuffer(String.valueOf(slots[i].length))).append(" ").append(TextResources.getInstance().pictureWord).toString();
            Buddy[] buddies = new Buddy[slots[i].length];
            for(int j = 0; j < slots[i].length; j++)
            {
                buddies[j] = new Buddy();
                buddies[j].name = (new StringBuffer(String.valueOf(groupLabels[i]))).append(" ").append(slots[i][j].name).toString();
                buddies[j].alias = (new StringBuffer(String.valueOf(slots[i][j].time))).append(" - ").append(slots[i][j].size).append("Kb").toString();
            }

            groups[i].setBuddies(buddies);
        }
        buildDisplayList();
    }

    /**
     * Lets the superclass lay out the rows, then writes the new-image icon into the array
     * getImages returns, for every entry except the group open and close markers.
     */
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

    /**
     * An expanded box collapses. A collapsed box whose summary is a count expands without a
     * request. An unopened box shows the wait message and requests its list with box number 1, 2
     * or 3. A box marked noPicture does nothing.
     */
    public final void toggleGroup(BuddyGroup group)
    {
        if(group.expanded)
        {
            group.expanded = false;
            buildDisplayList();
            return;
        }
        if(!group.expanded && !group.summary.equals(TextResources.getInstance().unopened) && !group.summary.equals(TextResources.getInstance().noPicture))
        {
            group.expanded = true;
            buildDisplayList();
            return;
        }
        if(!group.summary.equals(TextResources.getInstance().noPicture))
        {
        	MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
            if(group.key.equals(TextResources.getInstance().receivedPhotos))
            {
                ServerConnector.setImageList(1, 0);
                return;
            }
            if(group.key.equals(TextResources.getInstance().savedPhotos))
            {
                ServerConnector.setImageList(3, 0);
                return;
            }
            if(group.key.equals(TextResources.getInstance().sentPhotos))
                ServerConnector.setImageList(2, 0);
        }
    }
    
    /**
     * Puts the new image first, so slot [a, b] becomes [image, a, b]; a null slot becomes a
     * one-element array.
     */
    public final void addItem(ImageInfo image, int box)
    {
        if(slots[box - 1] != null)
        {
            ImageInfo[] newImages = new ImageInfo[slots[box - 1].length + 1];
            for(int i = 0; i < slots[box - 1].length; i++)
                newImages[i + 1] = slots[box - 1][i];

            newImages[0] = image;
            slots[box - 1] = newImages;
        } else
        {
            slots[box - 1] = new ImageInfo[1];
            slots[box - 1][0] = image;
        }
        refreshList();
    }
    
    /**
     * Header rows are ignored. The selected row's name is matched box by box and the first match
     * is cut out of its slot; the selection then moves up one row, so it stays in range after the
     * list shrinks.
     */
    public final void removeSelected()
    {
        for(int i = 0; i < groups.length; i++)
            if(getSelectedIndex() == groups[i].position)
                return;

        String selectedName = getCurrentGroupName();
        for(int i = 0; i < slots.length; i++)
        {
            for(int j = 0; j < slots[i].length; j++)
                if(groups[i].buddies[j].name.equals(selectedName))
                {
                    ImageInfo[] remaining = new ImageInfo[slots[i].length - 1];
                    for(int k = 0; k < j; k++)
                        remaining[k] = slots[i][k];

                    for(int k = j; k < remaining.length; k++)
                        remaining[k] = slots[i][k + 1];

                    slots[i] = remaining;
                    if(getSelectedIndex() > 0)
                        setSelection(getSelectedIndex() - 1);
                    refreshList();
                    return;
                }
            }
    }

    /**
     * Returns null for a header row, or when no row of an expanded box has the selected name.
     */
    public final ImageInfo getSelectedItem()
    {
        for(int i = 0; i < groups.length; i++)
            if(getSelectedIndex() == groups[i].position)
                return null; 

        String selectedName = getCurrentGroupName();
        for(int i = 0; i < groups.length; i++)
            if(groups[i].expanded)
                for(int j = 0; j < groups[i].buddies.length; j++)
                    if(groups[i].buddies[j].name.equals(selectedName))
                        return slots[i][j];
        return null;
    }

    public final void selectCurrent()
    {
        for(int i = 0; i < groups.length; i++)
            if(getSelectedIndex() == groups[i].position) { // a box's row: open or close it
                toggleGroup(groups[i]);
                return;
            }
        // For an image row, records its name as the current photo and refreshes the soft keys.
        MainCanvas.actionHub.currentPhoto = getSelectedItem().name;
        MainCanvas.actionHub.updateSoftKeys();
    }

    public final String getListName()
    {
        return "imageStorageItem";
    }

    /**
     * Keeps the current photo in step with the selection and skips header rows; unlike
     * selectCurrent, it leaves the soft keys alone.
     */
    public final void update()
    {
        for(int i = 0; i < groups.length; i++)
            if(getSelectedIndex() == groups[i].position)
                return;

        MainCanvas.actionHub.currentPhoto = getSelectedItem().name;
    }
    
    /**
     * ServerConnector.imageBox 1 to 3 picks the box. The mark lasts only while that slot is empty,
     * because refreshList replaces a filled box's summary with its count; while it lasts,
     * toggleGroup makes no requests for that box.
     */
    public final void markSaved()
    {
        if(ServerConnector.imageBox == 1)
            groups[0].summary = TextResources.getInstance().noPicture;
        else
        if(ServerConnector.imageBox == 2)
            groups[1].summary = TextResources.getInstance().noPicture;
        else
        if(ServerConnector.imageBox == 3)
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
