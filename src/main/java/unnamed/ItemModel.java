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
    
    public final void append(String var_label, Image var_image)
    {
        insertAt(var_label, var_image, labels.length);
    }
    
    public final void setChecked(int var_index)
    {
        if (var_index >= 0 && var_index < labels.length)
           checked[var_index] = true;
    }
    
    public final boolean isChecked(int var_index)
    {
        if(var_index >= 0 && var_index < labels.length)
        {
            return checked[var_index];
        }
        return false;
    }
    
    public final void removeAt(int var_index)
    {
        String[] var_labels = new String[labels.length - 1];
        Image[] var_images = new Image[labels.length - 1];
        boolean[] var_checked = new boolean[labels.length - 1];
        int[] var_itemIds = new int[labels.length - 1];
        int i;
        for(i = 0; i < var_index; i++)
        {
            var_labels[i] = labels[i];
            var_images[i] = images[i];
            var_checked[i] = checked[i];
            var_itemIds[i] = itemIds[i];
        }
        
        i = var_index + 1;
        for(; i < labels.length; i++)
        {
            var_labels[i - 1] = labels[i];
            var_images[i - 1] = images[i];
            var_checked[i - 1] = checked[i];
            var_itemIds[i - 1] = itemIds[i];
        }
        labels = var_labels;
        images = var_images;
        checked = var_checked;
        itemIds = var_itemIds;
    }
    
    public final void insertAt(String var_label, Image var_image, int var_index)
    {
        String[] var_labels = new String[labels.length + 1];
        Image[] var_images = new Image[labels.length + 1];
        boolean[] var_checked = new boolean[labels.length + 1];
        int[] var_itemIds = new int[labels.length + 1];
        int i;
        for(i = 0; i < var_index; i++)
        {
            var_labels[i] = labels[i];
            var_images[i] = images[i];
            var_checked[i] = checked[i];
            var_itemIds[i] = itemIds[i];
        }
        var_labels[var_index] = var_label;
        var_images[var_index] = var_image;
        var_checked[var_index] = false;
        var_itemIds[var_index] = defaultId;
        for(i = var_index; i < labels.length; i++)
        {
            var_labels[i + 1] = labels[i];
            var_images[i + 1] = images[i];
            var_checked[i + 1] = checked[i];
            var_itemIds[i + 1] = itemIds[i];
        }

        labels = var_labels;
        images = var_images;
        checked = var_checked;
        itemIds = var_itemIds;
    }
    
    public final void setSelectedIndex(int var_index)
    {
        if (var_index >= 0 && var_index <= labels.length - 1)
           selectedIndex = var_index;
    }
    
    public final void setLabels(String[] var_labels)
    {
        labels = var_labels;
        images = new Image[var_labels.length];
        checked = new boolean[var_labels.length];
        itemIds = new int[var_labels.length];
        for(int i = 0; i < var_labels.length; i++)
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
