/*
 * Base screen that owns an ordered array of UiItem components and drives them from the canvas:
 * tick runs soft-key timers, key repeat, the subclass hook and each visible component's update,
 * while paint draws content, children, a swipe trace and the soft-key bar in that order. Key
 * presses enter at onKeyEvent, which arms soft keys and passes the code through onKey to focus
 * navigation or the focused component. Pointer presses focus the component under the pointer,
 * releases go to every component under it, and a short horizontal drag becomes a swipe. Components
 * are added and removed by copying the array, and each added one gets this container as its owner.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public abstract class UiContainer
{
    static
    {
        MultiME.classLoaded("kj");
    }
    
    /**
     * Starts visible, unpaused, with no pointer or soft-key flash state, sized to the full screen.
     */
    public UiContainer()
    {
        visible = true;
        frameCount = 0;
        paused = false;
        pauseTicks = 0;
        
        leftKeyFlash = 0;
        rightKeyFlash = 0;
        pointerDown = false;
        pressX = 0;
        pressY = 0;
        dragX = 0;
        dragY = 0;
        swipeTimer = 0;
        
        width = MainCanvas.screenWidth();
        height = MainCanvas.screenHeight();
    }
    
    /**
     * The command is run from tick two ticks after the key is pressed, not immediately.
     */
    public final void setLeftSoftKey(String text, Action command)
    {
        leftSoftKey = new MenuItem(text, command);
    }
    
    public final void setRightSoftKey(String text, Action command)
    {
        rightSoftKey = new MenuItem(text, command);
    }
    
    /**
     * Hook for subclasses to draw their own content beneath the components; empty by default.
     */
    public void paintContent(Graphics g)
    {
    }
    
    /**
     * Draws each visible component whose x lies strictly between -width and screenWidth: a
     * component 40 wide is skipped at x = -40 and drawn at x = -39; vertical position is not
     * checked.
     */
    public final void paintChildren(Graphics g)
    {
        if (components != null)
        {
            for (int i = 0; i < components.length; i++)
            {
                if (components[i].visible && components[i].x > -components[i].width
                    && components[i].x < MainCanvas.screenWidth())
                {
                    components[i].draw(g);
                }
            }
            return;
        }
    }
    
    /**
     * Draws the last swipe as a red line from press to release point while swipeTimer, set to 20
     * by a swipe, counts down in tick.
     */
    public void paintSwipeLine(Graphics g)
    {
        if (swipeTimer > 0)
        {
            g.setColor(16711680);
            g.drawLine(pressX, pressY, dragX, dragY);
        }
    }
    
    /**
     * Later layers paint over earlier ones, so the soft-key bar ends up on top of the components.
     */
    public final void paint(Graphics g)
    {
        if (!visible)
        {
            return;
        }
        paintContent(g);
        paintChildren(g);
        paintSwipeLine(g);
        paintSoftKeys(g);
    }
    
    public final void paintSoftKeys(Graphics g)
    {
        if (leftSoftKey == null && rightSoftKey == null)
        {
            return;
        }
        g.setColor(MainCanvas.shadeDark[30]);
        // The bar fills the bottom 18 pixels of the container height, while the labels are placed
        // from the screen height.
        MainCanvas.drawSplitPanel(g, 0, height - 18, width, 18, 4);
        TextRenderer.setNormalFont();
        if (leftSoftKey != null)
        {
            // a pressed soft key is drawn one pixel lower
            if (leftKeyFlash > 0)
            {
                // Labels are centred in the bar: with font height 12, y is screenHeight - 18 + 3 +
                // 1, or + 2 while the key is armed; the left label is drawn at x = 2 with anchor
                // 0, the right one at screenWidth - 2 with anchor 1.
                TextRenderer.drawString(g, leftSoftKey.text, 2,
                    MainCanvas.screenHeight() - 18 + (18 - TextRenderer.getFontHeight()) / 2 + 2, 0);
            }
            else
            {
                TextRenderer.drawString(g, leftSoftKey.text, 2,
                    MainCanvas.screenHeight() - 18 + (18 - TextRenderer.getFontHeight()) / 2 + 1, 0);
            }
        }
        if (rightSoftKey == null)
        {
            return;
        }
        if (rightKeyFlash > 0)
        {
            TextRenderer.drawString(g, rightSoftKey.text, MainCanvas.screenWidth() - 2,
                MainCanvas.screenHeight() - 18 + (18 - TextRenderer.getFontHeight()) / 2 + 2, 1);
            return;
        }
        TextRenderer.drawString(g, rightSoftKey.text, MainCanvas.screenWidth() - 2, MainCanvas.screenHeight() -
            18 + (18 - TextRenderer.getFontHeight()) / 2 + 1, 1);
        return;
    }
    
    /**
     * Runs once per unpaused tick: a set MainCanvas.keyCooldown is cleared and the rest skipped
     * for that tick; otherwise each of the 21 key slots has keyDown cleared and, if its hold
     * counter is positive, the counter advanced.
     */
    private void updateKeyFlags()
    {
        if (MainCanvas.keyCooldown != 0)
        {
            MainCanvas.keyCooldown = 0;
            return;
        }

        for (int i = 0; i < 21; i++)
        {
            if (MainCanvas.keyDown[i])
            {
                MainCanvas.keyDown[i] = false;
            }
            if (MainCanvas.keyHits[i] > 0)
            {
                // The counter rises before the test, so the first repeat is sent when it reaches
                // 12, then at 14, 16 and so on.
                MainCanvas.keyHits[i]++;
                // a key held longer than 10 ticks repeats every second tick
                if (MainCanvas.keyHits[i] > 10 && (MainCanvas.keyHits[i] - 10) % 2 == 0)
                {
                    broadcastKey(i);
                }
            }
        }
    }
    
    /**
     * Called once per frame. An armed soft key's flash of 3 drops to 2, then to 1, when its
     * command runs, so the command fires on the second tick after the press, after the lowered
     * label has been shown.
     */
    public final void tick()
    {
        if (leftKeyFlash > 0)
        {
            leftKeyFlash--;
        }
        if (leftKeyFlash == 1)
        {
            leftSoftKey.command.execute();
        }
        if (rightKeyFlash > 0)
        {
            rightKeyFlash--;
        }
        if (rightKeyFlash == 1)
        {
            rightSoftKey.command.execute();
        }
        // While paused only the flashes and pauseTicks advance; from the 11th paused tick on
        // pauseCommand runs on every tick, since nothing here clears paused or pauseTicks.
        if (paused)
        {
            pauseTicks++;
            if (pauseTicks > 10 && pauseCommand != null)
            {
                pauseCommand.execute();
            }
            return;
        }
        updateKeyFlags();
        frameCount++;
        if (swipeTimer > 0)
        {
            swipeTimer--;
        }
        onTick();
        if (components == null)
        {
            return;
        }
        // An exception from any component update ends the loop, so the remaining components miss
        // their update for that tick.
        try
        {
            for (int i = 0; i < components.length; i++)
            {
                if (components[i] != null && components[i].visible)
                {
                    components[i].update();
                }
            }
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
    
    public void onTick()
    {
    }
    
    /**
     * Keycode 15 moves focus to the next focusable component after the focused one and 14 to the
     * previous one; any other code goes to the focused component. With focus at index 1 and only
     * index 3 focusable after it, focus moves to 3; if nothing later is focusable, target stays i
     * and the same item is unfocused then refocused. With nothing focused, or focus already at the
     * end, 14 and 15 do nothing.
     */
    public final void navigateFocus(int keycode)
    {
        if (keycode == 15)
        {
            for (int i = 0; i < components.length; i++)
            {
                if (components[i].focused && i < components.length - 1)
                {
                    int candidate = i;
                    int target = i;
                    while (candidate < components.length - 1)
                    {
                        candidate++;
                        if (components[candidate].focusable)
                        {
                            target = candidate;
                            break;
                        }
                    }
                    components[i].setFocused(false);
                    components[target].setFocused(true);
                    return;
                }
            }
            return;
        }
        if (keycode == 14)
        {
            for (int i = 0; i < components.length; i++)
            {
                if (components[i].focused && i > 0)
                {
                    int candidate = i;
                    int target = i;
                    while (candidate > 0)
                    {
                        candidate--;
                        if (components[candidate].focusable)
                        {
                            target = candidate;
                            break;
                        }
                    }
                    components[i].setFocused(false);
                    components[target].setFocused(true);
                    return;
                }
            }
            return;
        }
        dispatchKey(keycode);
    }
    
    /**
     * Same search as navigateFocus on keycodes 13 (next) and 12 (previous). Since the default
     * onKey uses this method, a swipe's 15 or 14 is passed to the focused component as a key
     * rather than moving focus.
     */
    public final void navigateFocusAlt(int keycode)
    {
        if (keycode == 13)
        {
            for (int i = 0; i < components.length; i++)
            {
                if (components[i].focused && i < components.length - 1)
                {
                    int candidate = i;
                    int target = i;
                    while (candidate < components.length - 1)
                    {
                        candidate++;
                        if (components[candidate].focusable)
                        {
                            target = candidate;
                            break;
                        }
                    }
                    components[i].setFocused(false);
                    components[target].setFocused(true);
                    return;
                }
            }
            return;
        }
        if (keycode == 12)
        {
            for (int i = 0; i < components.length; i++)
            {
                if (components[i].focused && i > 0)
                {
                    int candidate = i;
                    int target = i;
                    while (candidate > 0)
                    {
                        candidate--;
                        if (components[candidate].focusable)
                        {
                            target = candidate;
                            break;
                        }
                    }
                    components[i].setFocused(false);
                    components[target].setFocused(true);
                    return;
                }
            }
            return;
        }
        dispatchKey(keycode);
    }
    
    /**
     * Default key handling for subclasses to override; onKeyEvent reaches it only when components
     * is non-null.
     */
    public void onKey(int keycode)
    {
        navigateFocusAlt(keycode);
    }
    
    /**
     * Key 17 or 18 arms the left or right soft key if it is set, with the command running later
     * from tick; the code is still passed on to onKey.
     */
    public void onKeyEvent(int keycode)
    {
        if (leftSoftKey != null && keycode == 17)
        {
            leftKeyFlash = 3;
        }
        if (rightSoftKey != null && keycode == 18)
        {
            rightKeyFlash = 3;
        }
        if (components == null)
        {
            return;
        }
        onKey(keycode);
    }
    
    /**
     * Sends the key only to the first focused component; components must be non-null.
     */
    public final void dispatchKey(int keycode)
    {
        for (int i = 0; i < components.length; i++)
        {
            if (components[i].focused)
            {
                components[i].handleKey(keycode);
                return;
            }
        }
        return;
    }
    
    /**
     * Called for held-key repeats; unlike dispatchKey it calls handleKeyRepeat on every focused
     * component and skips null slots.
     */
    public void broadcastKey(int keycode)
    {
        if (components == null)
        {
            return;
        }
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] != null && components[i].focused)
            {
                components[i].handleKeyRepeat(keycode);
            }
        }
        return;
    }
    
    /**
     * Records the press point as the start of both swipe and drag tracking. A press in the bottom
     * 18 pixels arms the left soft key if x is in the left half and left of its label width plus 4
     * (x < 34 for a 30-pixel label), or the right key in the mirrored zone on the right. Then the
     * first focusable, visible component whose bounds, edges included, contain the point takes
     * focus from all others and receives the press.
     */
    public void onPointerPressed(int x, int y)
    {
        pressX = x;
        pressY = y;
        dragX = x;
        dragY = y;
        pointerDown = true;
        
        lastPointerY = y;
        lastPointerX = x;
        if (leftSoftKey != null || rightSoftKey != null)
        {
            if (y >= height - 18)
            {
                if (leftSoftKey != null && x <= width / 2 && x <
                    TextRenderer.stringWidth(leftSoftKey.text) + 4)
                {
                    leftKeyFlash = 3;
                }
                else
                if (rightSoftKey != null && x > width / 2 && x >=
                    width - TextRenderer.stringWidth(rightSoftKey.text) - 4)
                {
                    rightKeyFlash = 3;
                }
            }
        }
        if (components == null)
        {
            return;
        }
        for (int i = 0; i < components.length; i++)
        {
            if (components != null && components[i].focusable && components[i].visible && components[i].x <= x &&
                components[i].x + components[i].width >= x && components[i].y <= y && components[i].y + components[i].height >= y)
            {
                for (int j = 0; j < components.length; j++)
                {
                    if (components[j].focused)
                    {
                        components[j].setFocused(false);
                    }
                }
                components[i].setFocused(true);
                components[i].handlePointerPressed(x, y);
                return;
            }
        }
        return;
    }
    
    /**
     * Ignored unless a press was recorded. Every focusable, visible component containing the point
     * gets the release, not only the one focused on press.
     */
    public final void onPointerReleased(int x, int y)
    {
        if (!pointerDown)
        {
            return;
        }
        dragX = x;
        dragY = y;
        pointerDown = false;
        if (components == null)
        {
            return;
        }
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] == null)
            {
                continue;
            }
            if (components[i].focusable && components[i].visible && components[i].x <= x &&
                components[i].x + components[i].width >= x && components[i].y <= y && components[i].y + components[i].height >= y)
            {
                components[i].handlePointerReleased(x, y);
            }
        }
        // a mostly horizontal drag moves the focus
        if (dragY - pressY > -10 && dragY - pressY < 10)
        {
            // Swipes are checked only when components exist: with vertical drift under 10 pixels,
            // more than 5 pixels right calls swipeNext and more than 5 left swipePrevious, so a
            // press at (50,100) released at (60,104) calls swipeNext.
            if (dragX - pressX > 5)
            {
                swipeNext();
                return;
            }
            if (dragX - pressX < -5)
            {
                swipePrevious();
                return;
            }
        }
    }
    
    /**
     * Starts the 20-tick red trace and feeds keycode 15 through onKeyEvent like a real key press.
     */
    public final void swipeNext()
    {
        swipeTimer = 20;
        onKeyEvent(15);
    }
    
    public final void swipePrevious()
    {
        swipeTimer = 20;
        onKeyEvent(14);
    }
    
    /**
     * The stored point advances only when a step is passed on, so dx and dy always measure from
     * the last point that moved something.
     */
    public final void onPointerDragged(int x, int y)
    {
        int dx = x - lastPointerX;
        int dy = y - lastPointerY;
        // a step too small to move anything adds up with the next ones
        if (dx >= -2 && dx <= 2 && dy >= -2 && dy <= 2)
        {
            return;
        }
        dragComponents(dx, dy);
        lastPointerY = y;
        lastPointerX = x;
    }
    
    /**
     * Default drag handling scrolls each visible component by dy; horizontal movement is ignored
     * and vertical steps of 2 pixels or less do nothing.
     */
    public void dragComponents(int dx, int dy)
    {
        for (int i = 0; components != null && i < components.length; i++)
        {
            if (components[i].visible && (dy < -2 || dy > 2))
            {
                components[i].scroll(dy);
            }
        }
        
    }
    
    /**
     * Appends at the end; on an empty container index 0 takes the array-creating path in
     * insertComponent.
     */
    public final void addComponent(UiItem component)
    {
        if (components == null)
        {
            insertComponent(component, 0);
            return;
        }
        insertComponent(component, components.length);
    }
    
    /**
     * Inserts at an index from 0 to length, shifting later items up: X at 1 into [A, B] gives [A,
     * X, B]. An out-of-range index is ignored and the component's container is left unchanged; on
     * a null array only index 0 is handled.
     */
    public final void insertComponent(UiItem component, int index)
    {
        if (components == null && index == 0)
        {
            components = new UiItem[1];
            components[0] = component;
            component.container = this;
            return;
        }
        if (index < 0 || index > components.length)
        {
            return;
        }
        component.container = this;
        UiItem newList[] = new UiItem[components.length + 1];
        System.arraycopy(components, 0, newList, 0, index);
        newList[index] = component;
        System.arraycopy(components, index, newList, index + 1, components.length - index);

        components = newList;
    }
    
    /**
     * Returns the removed component, or null for a null array or an out-of-range index.
     */
    public final UiItem removeComponent(int index)
    {
        if (components == null || index < 0)
        {
            return null;
        }
        if (index >= components.length)
        {
            return null;
        }
        UiItem result = components[index];
        // Removing the only item leaves components null, the empty state the rest of the class
        // tests for.
        if (components.length == 1)
        {
            components = null;
            return result;
        }
        if (index == components.length - 1)
        {
            UiItem newList[] = new UiItem[components.length - 1];
            System.arraycopy(components, 0, newList, 0, components.length - 1);
            components = newList;
            return result;
        }
        UiItem newList[] = new UiItem[components.length - 1];
        System.arraycopy(components, 0, newList, 0, index);
        System.arraycopy(components, index + 1, newList, index, components.length - 1 - index);
        components = newList;
        return result;
    }
    
    /**
     * Removes every component whose getListName equals name and returns them in removal order, or
     * null when none match.
     */
    public final UiItem[] removeComponentsNamed(String name)
    {
        if (components == null || name == null)
        {
            return null;
        }
        Vector removed = new Vector();
        for (int i = 0; components != null && i < components.length; i++)
        {
            if (components[i].getListName().equals(name))
            {
                // Removal shifts later items down, and components can become null, which the loop
                // condition also checks.
                removed.addElement(removeComponent(i));
                // restart the scan from the first component
                i = -1;
            }
        }
        if (removed.size() == 0)
        {
            return null;
        }
        UiItem result[] = new UiItem[removed.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (UiItem)removed.elementAt(i);
        }
        
        return result;
    }
    
    /**
     * Requires a non-null components array.
     */
    public final void unfocusAll()
    {
        for (int i = 0; i < components.length; i++)
        {
            if (components[i].focused)
            {
                components[i].setFocused(false);
            }
        }
        
    }
    
    /**
     * Hides the container, disposes each component and drops the array, after which paint draws
     * nothing and tick skips the component loop.
     */
    public void destroy()
    {
        visible = false;
        if (components == null || components.length == 0)
        {
            return;
        }
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] != null)
            {
                components[i].dispose();
            }
        }
        
        components = null;
    }
    
    /**
     * Ordered children; the add and remove methods keep it null when empty, never zero-length.
     */
    public UiItem components[];
    public boolean visible;
    public int width;
    public int height;
    /**
     * Counts unpaused ticks.
     */
    public int frameCount;
    public MenuItem leftSoftKey;
    public MenuItem rightSoftKey;
    /**
     * Last drag point that was passed to dragComponents.
     */
    public int lastPointerY;
    public int lastPointerX;
    public boolean paused;
    public int pauseTicks;
    public Action pauseCommand;
    /**
     * Soft-key press countdowns: 3 when armed, the command runs at 1, and the label is drawn
     * lowered while above 0.
     */
    public int leftKeyFlash;
    public int rightKeyFlash;
    private boolean pointerDown;
    /**
     * Press and release points of the current gesture, used for swipe detection and the red trace.
     */
    public int pressX;
    public int pressY;
    public int dragX;
    public int dragY;
    /**
     * Ticks left to show the swipe trace.
     */
    public int swipeTimer;
    
    /**
     * Repeats the static initializer's MultiME.classLoaded call with the same key so it can be run
     * on demand.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("kj");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
