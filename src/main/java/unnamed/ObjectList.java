/*
 * Growable array of objects used as a list: items starts null, is created with 5 slots on the
 * first add and grows by 5 slots whenever it is full, while size counts the slots in use.
 */
package unnamed;

import multime.MultiME;

public final class ObjectList {
    static {
        MultiME.classLoaded("ef");
    }

    public ObjectList() {
        size = 0;
    }

    public final void add(Object item) {
        if (items == null)
            items = new Object[5];
        if (size >= items.length) {
            Object grown[] = new Object[items.length + 5];
            System.arraycopy(items, 0, grown, 0, items.length);
            items = grown;
        }
        items[size] = item;
        size++;
    }

    /**
     * Clears slot i and shifts later items down until it meets an empty slot, then decrements
     * size; an i outside 0 to size throws.
     */
    public final void removeAt(int i) {
        if (items == null)
            return;
        if (i >= 0 && i <= size) {
            items[i] = null;
            for (; i < items.length - 1; i++) {
                if (items[i + 1] == null)
                    break;
                items[i] = items[i + 1];
                items[i + 1] = null;
            }

            size--;
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Returns null for an index outside 0 to size-1, or before the first add.
     */
    public final Object get(int i) {
        if (items == null)
            return null;
        if (i >= size || i < 0)
            return null;
        else
            return items[i];
    }

    public Object items[];
    public int size;

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ef");
    }
    public static void staticSuperCleaningRoutine()
    {}
}
