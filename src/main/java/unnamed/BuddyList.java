/*
 * Holds contact groups, each with its buddies, in an array kept in order, and turns them into a
 * flat row list for the ListBase display: one header row per group, followed by that group's
 * buddies when it is expanded. buildDisplayList is the one routine that rebuilds the icon list,
 * the text rows in displayLabels and each group's header position, and most mutators end by
 * calling it. The selection is a plain row index, so getItemAt, moveBuddy and getSelectedGroup
 * each recount the same row layout, and they must stay in step with buildDisplayList's rules.
 * Choosing a buddy row either notifies listener or flips that buddy's marked flag.
 */
package unnamed;

import multime.MultiME;

public class BuddyList extends ListBase {
    /**
     * Kept in the order that addGroup's comesBefore insertion produces; setGroups stores whatever
     * array it is given as it is.
     */
    public BuddyGroup[] groups = new BuddyGroup[0];
    /**
     * When set, choosing a buddy row calls onBuddySelected with that buddy instead of toggling its
     * check mark.
     */
    public ActionHub listener = null;
    /**
     * When true, buddies whose type is not 2 get no row at all, which shifts every later row
     * index.
     */
    public boolean onlineOnly = false;
    /**
     * Only matters for rows that have a status message; without one, a non-blank alias is shown
     * either way.
     */
    public boolean showAliases = true;

    static {
        MultiME.classLoaded("ec");
    }

    public BuddyList(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
        title = TextResources.getInstance().appTitlePrefix;
    }

    /**
     * Rebuilds three parallel views from groups: the icon list, displayLabels (the text rows) and
     * each group's position, which is the row index of its header. Example: group A expanded with
     * two shown buddies, then group B collapsed, gives A.position 0, buddy rows 1 and 2, and
     * B.position 3.
     */
    public void buildDisplayList() {
        ObjectList rows = new ObjectList();
        list.clear();
        // running index of the row in the display list
        int i = 0;
        for (int j = 0; j < groups.length; j++) {
            // Recorded before the increment, so position is the header's own row.
            groups[j].position = i;
            i++;
            if (groups[j].expanded) {
                list.append(groups[j].name, MainCanvas.iconOpenGroup);
                // Header text is "name (online/total)" in display mode 0 and the group's summary
                // otherwise; total counts every buddy, even when onlineOnly hides some.
                if (displayMode == 0)
                    rows.add(groups[j].name + " (" + groups[j].getOnlineCount() + "/" + groups[j].buddies.length + ")");
                else
                    rows.add(groups[j].summary);
                for (int k = 0; k < groups[j].buddies.length; k++) {
                    // This skip rule must match getItemAt, or row indexes and buddies fall out of
                    // step.
                    if (onlineOnly && groups[j].buddies[k].type != 2)
                        continue;
                    // Icon precedence: alert first; then online buddies split by the \243 prefix,
                    // a name of up to 2 chars, a name of exactly 3 chars, statusCode 0, and
                    // otherwise the plain online icon; offline buddies split only on the prefix.
                    if (groups[j].buddies[k].alert)
                        list.append(groups[j].buddies[k].name, MainCanvas.iconError);
                    else if (groups[j].buddies[k].type == 2) {
                        if (groups[j].buddies[k].name.startsWith("\243"))
                            list.append(groups[j].buddies[k].name, MainCanvas.iconYahooOnline);
                        else if (groups[j].buddies[k].name.length() <= 2)
                            list.append(groups[j].buddies[k].name, MainCanvas.iconPot);
                        else if (groups[j].buddies[k].name.length() == 3)
                            list.append(groups[j].buddies[k].name, MainCanvas.iconPot1);
                        else if (groups[j].buddies[k].statusCode == 0)
                            list.append(groups[j].buddies[k].name, MainCanvas.iconMobile);
                        else
                            list.append(groups[j].buddies[k].name, MainCanvas.iconOnline);
                    } else if (groups[j].buddies[k].name.startsWith("\243"))
                        list.append(groups[j].buddies[k].name, MainCanvas.iconYahooOffline);
                    else {
                        list.append(groups[j].buddies[k].name, MainCanvas.iconOffline);
                    }
                    // A marked group checks every buddy row it shows; because group marks are
                    // cleared at the end of each pass, that effect lasts for one rebuild.
                    if (groups[j].marked || groups[j].buddies[k].marked)
                        list.setChecked(list.labels.length - 1);
                    i++;
                    // Row text: with a non-blank status message, show the alias (or the name) plus
                    // " - " and the message when showAliases is on, and just the name when it is
                    // off; with no message, show the alias if it is non-blank, else the name.
                    if (groups[j].buddies[k].statusMessage != null && TextRenderer.trimText(groups[j].buddies[k].statusMessage).length() > 0)
                        if (groups[j].buddies[k].alias != null && groups[j].buddies[k].alias.length() > 0 && isNotBlank(groups[j].buddies[k].alias) && showAliases)
                            rows.add(groups[j].buddies[k].alias + " - " + groups[j].buddies[k].statusMessage);
                        else if (showAliases)
                            rows.add(groups[j].buddies[k].name + " - " + groups[j].buddies[k].statusMessage);
                        else
                            rows.add(groups[j].buddies[k].name);
                    else
                    if (groups[j].buddies[k].alias != null && groups[j].buddies[k].alias.length() > 0 && isNotBlank(groups[j].buddies[k].alias))
                        rows.add(groups[j].buddies[k].alias);
                    else
                        rows.add(groups[j].buddies[k].name);
                }
            } else {
                list.append(groups[j].name, MainCanvas.iconCloseGroup);
                if (displayMode == 0)
                    rows.add(groups[j].name + " (" + groups[j].getOnlineCount() + "/" + groups[j].buddies.length + ")");
                else
                    rows.add(groups[j].summary);
            }
            groups[j].marked = false;
        }
        displayLabels = new String[rows.size];
        for (int l = 0; l < rows.size; l++)
            displayLabels[l] = (String) rows.get(l);
        // Clamps the selection to the last row when the list shrank below it.
        if (getSelectedIndex() >= list.labels.length)
            setSelection(list.labels.length - 1);
    }

    /**
     * True when text has a non-whitespace character; text must not be null.
     */
    private static boolean isNotBlank(String text) {
        if (text.trim().length() > 0)
            return true;
        else
            return false;
    }

    /**
     * A header row toggles its group; a buddy row goes to listener if one is set, and otherwise
     * flips that buddy's mark.
     */
    public void selectCurrent() {
        for (int i = 0; getItemAt(list.selectedIndex) == null && i < groups.length; i++) // a group row opens or closes the group
            if (list.selectedIndex == groups[i].position) {
                toggleGroup(groups[i]);
                return;
            }
        if (getItemAt(list.selectedIndex) == null) // no buddy on this row: an empty list
            return;
        if (listener != null)
            listener.onBuddySelected(getItemAt(list.selectedIndex));
        else
            toggleChecked(getItemAt(list.selectedIndex).name);
    }

    /**
     * Flips only the first buddy whose name is exactly equal, then rebuilds; an unknown name
     * changes nothing and skips the rebuild.
     */
    public final void toggleChecked(String name) {
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name)) {
                    groups[i].buddies[j].marked = !groups[i].buddies[j].marked;
                    buildDisplayList();
                    return;
                }

        }

    }

    /**
     * Re-applies the current index through setSelection after the rebuild has changed the row
     * count.
     */
    public void toggleGroup(BuddyGroup group) {
        group.expanded = !group.expanded;
        buildDisplayList();
        setSelection(getSelectedIndex());
    }

    // Maps a display row to its buddy; group header rows give null.
    private Buddy getItemAt(int i) {
        // j counts rows exactly as buildDisplayList lays them out, including the onlineOnly skip;
        // an index past the last row also yields null.
        int j = 0;
        for (int k = 0; k < groups.length; k++) {
            if (j == i)
                return null;
            j++;
            if (groups[k].expanded)
                for (int l = 0; l < groups[k].buddies.length; l++) {
                    if (onlineOnly && groups[k].buddies[l].type != 2)
                        continue;
                    if (j == i)
                        return groups[k].buddies[l];
                    j++;
                }
        }

        return null;
    }

    /**
     * Returns 1 and changes nothing when a group of the same name, ignoring case, already exists;
     * otherwise inserts and returns 0. The new group goes before the first existing group that
     * comesBefore says it precedes, e.g. adding b to [a, c] stops at index 1 and gives [a, b, c].
     */
    public final int addGroup(BuddyGroup group) {
        for (int i = 0; i < groups.length; i++)
            if (group.name.toLowerCase().equals(groups[i].name.toLowerCase()))
                return 1;

        int j = 0;
        for (; j < groups.length; j++)
            if (BuddyGroup.comesBefore(group.name, groups[j].name))
                break;

        BuddyGroup newGroups[] = new BuddyGroup[groups.length + 1];
        int k = 0;
        for (; k < j; k++)
            newGroups[k] = groups[k];

        newGroups[j] = group;
        k = j + 1;
        for (; k < newGroups.length; k++)
            newGroups[k] = groups[k - 1];

        groups = newGroups;
        buildDisplayList();
        return 0;
    }

    /**
     * Stores the given array itself and rebuilds; no sorting or duplicate check happens here.
     */
    public final void setGroups(BuddyGroup newGroups[]) {
        groups = newGroups;
        buildDisplayList();
    }

    /**
     * Returns at once when there are no groups; a header row toggles its group directly, and any
     * other row falls through to selectCurrent.
     */
    public final void toggleCurrentGroup() {
        if (groups.length == 0)
            return;
        for (int i = 0; i < groups.length; i++)
            if (list.selectedIndex == groups[i].position) {
                toggleGroup(groups[i]);
                return;
            }
        selectCurrent();
    }

    /**
     * Returns 1 as the status code when no buddy has that exact name.
     */
    public final int getStatusByName(String name) {
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name))
                    return groups[i].buddies[j].statusCode;

        }

        return 1;
    }

    /**
     * Returns 3 as the type when no buddy has that exact name.
     */
    public final int getTypeByName(String name) {
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name))
                    return groups[i].buddies[j].type;

        }

        return 3;
    }

    /**
     * Side effect: sets the found buddy's groupName to the group it was found in, the field that
     * moveBuddy reads.
     */
    public final Buddy findBuddy(String name) {
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name)) {
                    groups[i].buddies[j].groupName = groups[i].name;
                    return groups[i].buddies[j];
                }

        }

        return null;
    }

    /**
     * Updates every buddy with that name across all groups, and always rebuilds, even when none
     * matched.
     */
    public final void setBuddyStatus(String name, String statusMessage) {
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name))
                    groups[i].buddies[j].statusMessage = statusMessage;

        }

        buildDisplayList();
    }

    public final void setBuddyAlias(String name, String alias) {
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name))
                    groups[i].buddies[j].alias = alias;

        }

        buildDisplayList();
    }

    /**
     * Returns the first match's alias, which may be null, and falls back to the name itself only
     * when no buddy matches.
     */
    public final String getBuddyAlias(String name) {
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name))
                    return groups[i].buddies[j].alias;

        }

        return name;
    }

    /**
     * Adds buddy to the group named by its groupName, which must match an existing group exactly.
     * Then it shifts the selection so the cursor stays on the same entry.
     */
    public final void moveBuddy(Buddy buddy) {
        String groupName = buddy.groupName;
        int i = 0;
        for (; i < groups.length; i++)
            if (groups[i].name.equals(groupName))
                break;

        groups[i].add(buddy);
        buildDisplayList();
        i = 0;
        for (; i < groups.length; i++)
            if (groups[i].name.equals(buddy.groupName))
                break;

        // j becomes the header row of that group: each earlier group counts 1, plus its buddies
        // when expanded. Example: earlier groups of 3 buddies (expanded) and 5 buddies (collapsed)
        // give j = 4 + 1 = 5.
        int j = 0;
        for (int k = 0; k < i; k++)
            j += 1 + (groups[k].expanded ? groups[k].buddies.length : 0);

        // keep the cursor on the same entry when a row was inserted above it
        for (int l = 0; l < groups[i].buddies.length; l++)
            if (buddy.name.equals(groups[i].buddies[l].name)) {
                // The buddy's row is j + 1 + l; when that row is at or above the selection, every
                // later row has moved down one. Example: j 5, l 0 and selection 7 move the
                // selection to 8.
                if (l + j + 1 <= getSelectedIndex()) {
                    setSelection(getSelectedIndex() + 1);
                    break;
                }
                break;
            }

    }

    /**
     * A header row gives the group's name, but a buddy row gives that buddy's own name.
     */
    public final String getCurrentGroupName() {
        if (groups.length == 0)
            return null;
        for (int i = 0; i < groups.length; i++)
            if (list.selectedIndex == groups[i].position)
                return groups[i].name;

        return getItemAt(list.selectedIndex).name;
    }

    public final boolean isGroupSelected() {
        for (int i = 0; i < groups.length; i++)
            if (list.selectedIndex == groups[i].position)
                return true;

        return false;
    }

    /**
     * j counts the rows through the end of group i, using the online count when onlineOnly is set;
     * the first group whose rows reach the selection owns it. Example: A expanded with 2 buddies,
     * then B collapsed, gives j values 3 and 4, so rows 0 to 2 map to A and row 3 to B; later rows
     * give null.
     */
    public final BuddyGroup getSelectedGroup() {
        for (int i = 0; i < groups.length; i++) {
            int j = 0;
            for (int k = 0; k <= i; k++) {
                j++;
                if (groups[k].expanded)
                    j += onlineOnly ? groups[k].getOnlineCount() : groups[k].buddies.length;
            }

            if (list.selectedIndex + 1 <= j)
                return groups[i];
        }

        return null;
    }

    public final BuddyGroup getFirstExpandedGroup() {
        for (int i = 0; i < groups.length; i++)
            if (groups[i].expanded)
                return groups[i];

        return null;
    }

    /**
     * Sets type, message and code on each buddy with that name, at most one per group, because
     * break leaves only the inner loop. A type other than 2 clears alert, and onlineCount becomes
     * getOnlineCount plus or minus one.
     */
    public final void updateBuddy(String name, int type, String statusMessage, int statusCode) {
        for (int k = 0; k < groups.length; k++) {
            for (int l = 0; l < groups[k].buddies.length; l++)
                if (groups[k].buddies[l].name.equals(name)) {
                    groups[k].buddies[l].type = type;
                    groups[k].buddies[l].statusMessage = statusMessage;
                    groups[k].buddies[l].statusCode = statusCode;
                    if (type != 2)
                        groups[k].buddies[l].alert = false;
                    if (type == 2)
                        groups[k].onlineCount = groups[k].getOnlineCount() + 1;
                    else
                        groups[k].onlineCount = groups[k].getOnlineCount() - 1;
                    break;
                }

        }

        buildDisplayList();
    }

    public final void removeBuddy(String name) {
        // The selected row's text is saved so that, after the removal and rebuild, a changed label
        // moves the selection up one row.
        String selectedLabel = getLabel(getSelectedIndex());
        for (int i = 0; i < groups.length; i++)
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name)) {
                    // Removing the very last buddy of the last group moves the selection up one
                    // first.
                    if (i == groups.length - 1 && j == groups[i].buddies.length - 1)
                        setSelection(getSelectedIndex() - 1);
                    groups[i].remove(name);
                    break;
                }

        buildDisplayList();
        if (!selectedLabel.equals(getLabel(getSelectedIndex())))
            setSelection(getSelectedIndex() - 1);
    }

    /**
     * Drops only the first group with that exact name; the selection steps back one row whenever
     * it was above zero, even when no group matched.
     */
    public final void removeGroup(String name) {
        int selected = list.selectedIndex;
        for (int j = 0; j < groups.length; j++) {
            if (!groups[j].name.equals(name))
                continue;
            BuddyGroup newGroups[] = new BuddyGroup[groups.length - 1];
            for (int k = 0; k < j; k++)
                newGroups[k] = groups[k];

            for (int l = j + 1; l <= newGroups.length; l++)
                newGroups[l - 1] = groups[l];

            groups = newGroups;
            break;
        }

        buildDisplayList();
        if (selected > 0)
            list.setSelectedIndex(selected - 1);
    }

    /**
     * Empties the icon list and the groups, but does not rebuild displayLabels or any group
     * positions.
     */
    public final void clearGroups() {
        list.clear();
        groups = new BuddyGroup[0];
    }

    /**
     * Renames every group with that exact name, then rebuilds; the groups are not re-sorted.
     */
    public final void renameGroup(String oldName, String newName) {
        for (int i = 0; i < groups.length; i++)
            if (groups[i].name.equals(oldName))
                groups[i].name = newName;

        buildDisplayList();
    }

    /**
     * Removes the buddy from each group that holds that name, keeping the last one found, then
     * adds it to every group whose name matches groupName exactly.
     */
    public final void moveBuddyToGroup(String name, String groupName) {
        Buddy buddy = null;
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name)) {
                    buddy = groups[i].buddies[j];
                    groups[i].remove(name);
                    break;
                }

        }

        for (int k = 0; k < groups.length; k++)
            if (groups[k].name.equals(groupName))
                groups[k].add(buddy);

        buildDisplayList();
    }

    public final boolean hasBuddy(String name) {
        for (int i = 0; i < groups.length; i++)
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (groups[i].buddies[j].name.equals(name))
                    return true;

        return false;
    }

    public final boolean hasGroup(String name) {
        for (int i = 0; i < groups.length; i++)
            if (groups[i].name.equals(name))
                return true;

        return false;
    }

    public final void reset() {
        clearGroups();
        // Requests garbage collection after all group references are dropped.
        System.gc();
    }

    public String getListName() {
        return "buddyList";
    }

    /**
     * Lowercases both sides, so names that differ only in case match, unlike hasBuddy.
     */
    public final boolean hasBuddyIgnoreCase(String name) {
        name = name.toLowerCase();
        for (int i = 0; i < groups.length; i++)
            for (int j = 0; j < groups[i].buddies.length; j++)
                if (name.equals(groups[i].buddies[j].name.toLowerCase()))
                    return true;

        return false;
    }

/**
 * Repeats the MultiME.classLoaded call made by the static initializer.
 */
public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("ec");
  }
public static void staticSuperCleaningRoutine()
  {}
}
