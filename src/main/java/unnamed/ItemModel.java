/*
 * Keeps a list of items as four parallel arrays of labels, images, checked flags and ids. Every
 * mutating method replaces all four together, so they keep the same length. Inserts and removals
 * copy into fresh arrays one longer or shorter. Bounds checks use labels.length, and insertAt and
 * removeAt do not shift selectedIndex.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class ItemModel
{
    public int selectedIndex = 0;
    public String[] labels;
    public Image[] images;
    private boolean[] checked;
    private int[] itemIds;
    /**
     * Id given to each new item; nothing in this class changes it from 0.
     */
    private int defaultId = 0;

    static
    {
        MultiME.classLoaded("fd");
    }
    
    public ItemModel()
    {
        labels = new String[0];
        images = new Image[0];
        checked = new boolean[0];
        itemIds = new int[0];
    }
    
    public final void clear()
    {
        labels = new String[0];
        images = new Image[0];
        checked = new boolean[0];
        itemIds = new int[0];
        System.gc();
    }
    
    public final void append(String label, Image image)
    {
        insertAt(label, image, labels.length);
    }
    
    /**
     * Out-of-range indices are ignored; only clear, setLabels and new inserts start items
     * unchecked.
     */
    public final void setChecked(int index)
    {
        if (index >= 0 && index < labels.length)
           checked[index] = true;
    }
    
    public final boolean isChecked(int index)
    {
        if(index >= 0 && index < labels.length)
        {
            return checked[index];
        }
        return false;
    }
    
    /**
     * Nothing is checked, so index must lie in 0 to length - 1 of a non-empty list. Later items
     * shift down one: [a, b, c] with index 1 becomes [a, c].
     */
    public final void removeAt(int index)
    {
        String[] newLabels = new String[labels.length - 1];
        Image[] newImages = new Image[labels.length - 1];
        boolean[] newChecked = new boolean[labels.length - 1];
        int[] newItemIds = new int[labels.length - 1];
        int i;
        for(i = 0; i < index; i++)
        {
            newLabels[i] = labels[i];
            newImages[i] = images[i];
            newChecked[i] = checked[i];
            newItemIds[i] = itemIds[i];
        }
        
        i = index + 1;
        for(; i < labels.length; i++)
        {
            newLabels[i - 1] = labels[i];
            newImages[i - 1] = images[i];
            newChecked[i - 1] = checked[i];
            newItemIds[i - 1] = itemIds[i];
        }
        labels = newLabels;
        images = newImages;
        checked = newChecked;
        itemIds = newItemIds;
    }
    
    /**
     * Index may run from 0 to labels.length. The new item lands there unchecked and with
     * defaultId, and later items shift up: [a, b] with index 1 becomes [a, label, b].
     */
    public final void insertAt(String label, Image image, int index)
    {
        String[] newLabels = new String[labels.length + 1];
        Image[] newImages = new Image[labels.length + 1];
        boolean[] newChecked = new boolean[labels.length + 1];
        int[] newItemIds = new int[labels.length + 1];
        int i;
        for(i = 0; i < index; i++)
        {
            newLabels[i] = labels[i];
            newImages[i] = images[i];
            newChecked[i] = checked[i];
            newItemIds[i] = itemIds[i];
        }
        newLabels[index] = label;
        newImages[index] = image;
        newChecked[index] = false;
        newItemIds[index] = defaultId;
        for(i = index; i < labels.length; i++)
        {
            newLabels[i + 1] = labels[i];
            newImages[i + 1] = images[i];
            newChecked[i + 1] = checked[i];
            newItemIds[i + 1] = itemIds[i];
        }

        labels = newLabels;
        images = newImages;
        checked = newChecked;
        itemIds = newItemIds;
    }
    
    /**
     * Indices outside 0 to size - 1 are ignored, so an empty model never changes selectedIndex.
     */
    public final void setSelectedIndex(int index)
    {
        if (index >= 0 && index <= labels.length - 1)
           selectedIndex = index;
    }
    
    /**
     * Uses the given array itself as labels and starts fresh image, flag and id arrays of its
     * length, so every image is null and no item is checked.
     */
    public final void setLabels(String[] newLabels)
    {
        labels = newLabels;
        images = new Image[newLabels.length];
        checked = new boolean[newLabels.length];
        itemIds = new int[newLabels.length];
        for(int i = 0; i < newLabels.length; i++)
            itemIds[i] = defaultId;
    }
    
    public final int size()
    {
        return labels.length;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fd");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
