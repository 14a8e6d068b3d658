/*
 * Keeps labels, icons and the selection in an ItemModel and draws them as 20-pixel rows. The
 * selected row is drawn taller (expandedHeight), and the rows after it are pushed down by the
 * difference. Keys and taps move the selection through setSelection, which adjusts scrollOffset so
 * that the selected row stays in view. Dragging changes scrollOffset through scroll, and
 * settleScroll pulls it back when the list is past its ends. Activating calls the subclass's
 * selectCurrent, and each selection move notifies the listener.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ListBase extends UiItem {
    /**
     * Vertical pixel offset added to every row; negative values scroll the list down.
     */
    public int scrollOffset = 0;
    /**
     * Height of the selected row; by default 15 pixels more than a regular 20-pixel row.
     */
    public int expandedHeight = 35;
    public ItemModel list;
    public ActionHub listener;
    public String emptyText;
    public String title;
    public int displayMode;
    public boolean expandable = true;
    public boolean multiSelect;
    /**
     * When set and non-empty, these strings are drawn in place of the model labels, and the
     * selected row also shows its model label inside its panel.
     */
    public String[] displayLabels = null;
    private String[] labels;
    private Image[] images;
    public int viewIndex = 0;
    /**
     * Horizontal offset and direction of the marquee for a selected label wider than its row; key
     * presses and pointer releases reset both.
     */
    private int scrollX = 0;
    private int scrollStep = -1;
    /**
     * scrolled marks a drag between press and release, so that release does not activate. pressed
     * makes releases without a matching press do nothing.
     */
    private boolean scrolled = false;
    private boolean pressed = false;

    public ListBase() {
        TextResources.getInstance();
        list = new ItemModel();
    }

    public final void append(String label, Image icon) {
        list.insertAt(label, icon, list.size());
    }

    public final void removeAt(int index) {
        list.removeAt(index);
    }

    /**
     * Removes only the first label that matches exactly.
     */
    public void removeItem(String item) {
        for (int i = 0; i < list.labels.length; i++) {
            if (list.labels[i].equals(item)) {
                removeAt(i);
                break;
            }
        }
    }

    /**
     * Clamps the index into the label range, so at least one label must exist.
     */
    public final String getLabel(int index) {
        if (index >= list.labels.length) {
            return list.labels[list.labels.length - 1];
        } else if (index < 0) {
            return list.labels[0];
        }
        return list.labels[index];
    }

    public final String[] getLabels() {
        return list.labels;
    }

    public final int getSelectedIndex() {
        return list.selectedIndex;
    }

    public String getSelectedLabel() {
        return getLabel(list.selectedIndex);
    }

    // Selects an entry and scrolls so that it stays visible
    public final void setSelection(int index) {
        list.setSelectedIndex(index);
        int selectedIndex = list.selectedIndex;
        // Example: with scrollOffset 0, height 100 and selection 3, real is 0 + 80 + 35 = 115 >
        // 100. scrollOffset becomes 100 - 80 - 35 = -15, and the taller row ends at the bottom
        // edge; the y terms cancel out.
        int real = scrollOffset + (selectedIndex + 1) * 20 + expandedHeight;
        if (real > height) {
            scrollOffset = height + this.y - (selectedIndex + 1) * 20 - this.y - expandedHeight;
        } else {
            // Moving up keeps one row above the selection visible. From scrollOffset -60 to
            // selection 2, real is -40, so scrollOffset becomes -20.
            real = scrollOffset + (selectedIndex - 1) * 20;
            if (real < 0) {
                scrollOffset = this.y - (selectedIndex - 1) * 20 - this.y;
            }
        }
    }

    /**
     * Compares case-insensitively.
     */
    public final boolean containsItem(String item) {
        for (int i = 0; i < list.labels.length; i++) {
            if (list.labels[i].toLowerCase().equals(item.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public Image[] getImages() {
        return list.images;
    }

    public final void notifyListener(int index) {
        if (listener != null) {
            listener.update();
        }
    }

    /**
     * Draws the frame, then either emptyText centred near the top or each visible row, clipped to
     * the inner area. Any exception ends drawing but still restores the full-screen clip.
     */
    public final void paintContent(Graphics g) {
        try {
            g.setColor(MainCanvas.shadeLight[30]);
            g.setColor(0xFFFFFF);
            g.fillRect(this.x + 1, this.y + 1, this.width - 2, this.height - 2);
            if (MainCanvas.cachedImage2 != null) {
                g.drawImage(MainCanvas.cachedImage2, this.x + this.width, this.y + height, Graphics.BOTTOM | Graphics.RIGHT);
            }
            MainCanvas.drawBorder(g, MainCanvas.shadeLight[30], x, y, width, height);
            MainCanvas.drawBorder(g, MainCanvas.shadeDark[0], x + 1, y + 1, width - 2, height - 2);
            g.setClip(x + 2, y + 2, width - 4, height - 4);
            if (getLabels() == null || getLabels().length <= 0) {
                TextRenderer.setNormalFont();
                TextRenderer.drawString(g, emptyText, x + width / 2, y + 10, 2);
            } else {
                if (displayLabels == null || displayLabels.length <= 0) {
                    labels = getLabels();
                } else {
                    labels = displayLabels;
                }
                int imageIconWidth = 0;
                images = getImages();
                int j = 0;
                for (int i = 0; i < labels.length; i++) {
                    imageIconWidth = 0;
                    // The images array is indexed in step with the labels; an icon shifts that
                    // row's text right by the icon's width.
                    if (images != null && images.length > 0 && images[i] != null) {
                        imageIconWidth = images[i].getWidth();
                    }
                    // A row is drawn only if its top lies above the bottom edge and its bottom
                    // lies below the top edge.
                    if (i * 20 + scrollOffset < height && (i + 1) * 20 + scrollOffset + this.y > this.y) {
                        TextRenderer.setNormalFont();
                        // entries below the selected one are shifted by the extra height of the selection
                        j = i > getSelectedIndex() ? 1 : 0;
                        if (i == getSelectedIndex()) {
                            TextRenderer.setFocusedFont();
                            // The selected row gets a panel of expandedHeight behind it. With
                            // displayLabels set, its model label is drawn 14 pixels lower inside
                            // that panel.
                            MainCanvas.drawSplitPanel(g, x + 5 - 2, this.y + i * 20 + scrollOffset - 1,
                                x + width - x - 6 - 5 + 5, expandedHeight, 4);
                            if (displayLabels != null && displayLabels.length > 0) {
                                TextRenderer.drawString(g, getLabels()[i], x + 10 + 2 + imageIconWidth, this.y + i * 20 + scrollOffset + ((20 - TextRenderer.getFontHeight()) / 2) + j * (expandedHeight - 20) + 14, 0);
                            }
                            TextRenderer.setNormalFont();
                        }
                        if (i == getSelectedIndex() && TextRenderer.stringWidth(labels[i]) > (width - 10) - 2 - imageIconWidth) {
                            // too long for the row: scroll the text back and forth
                            g.setClip(x + 5, y, width - 10 - 1, height);
                            TextRenderer.drawString(g, labels[i], x + 10 + 2 + imageIconWidth + scrollX, this.y + i * 20 + scrollOffset + ((20 - TextRenderer.getFontHeight()) / 2) + j * (expandedHeight - 20), 0);
                            // Each paint moves the text one pixel. The step reverses once the end
                            // of the text has passed the row's right edge by 10 pixels, and
                            // reverses again when the offset goes above 0.
                            scrollX += scrollStep;
                            if (scrollX > 0 || scrollX < (width - 10) - 2 - imageIconWidth - TextRenderer.stringWidth(labels[i]) - 10) {
                                scrollStep = -scrollStep;
                            }
                            g.setClip(x + 2, y + 2, width - 4, height - 4);
                        } else {
                            TextRenderer.drawString(g, labels[i], x + 10 + 2 + imageIconWidth, this.y + i * 20 + scrollOffset + ((20 - TextRenderer.getFontHeight()) / 2) + j * (expandedHeight - 20), 0);
                        }
                        if (images != null && images.length > 0 && images[i] != null) {
                            g.drawImage(images[i], x + 10 - 2, this.y + i * 20 + scrollOffset + ((20 - images[i].getHeight()) / 2) + j * (expandedHeight - 20), 0);
                        }
                        if (multiSelect && list.isChecked(i)) {
                            g.drawImage(MainCanvas.iconMark, x + 10 - 2, this.y + i * 20 + scrollOffset + ((20 - MainCanvas.iconMark.getHeight()) / 2) - 7 + j * (expandedHeight - 20), 0);
                        }
                    }
                }
            }
            // Restores the full-screen clip that the calls above narrowed.
            g.setClip(0, 0, MainCanvas.screenWidth(), MainCanvas.screenHeight());
        } catch (Exception ex) {
            g.setClip(0, 0, MainCanvas.screenWidth(), MainCanvas.screenHeight());
        }
    }

    public abstract void selectCurrent();

    public final void activateIndex(int index) {
        notifyListener(index);
    }

    public final void activate() {
        selectCurrent();
    }

    public void onKey(int key) {
        scrollX = 0;
        scrollStep = -1;
        // Keys 12 and 13 move the selection by one row and then notify the listener. Key 16
        // activates through selectCurrent, and other keys change nothing but the marquee reset.
        if (key == 12) {
            int oldIndex = list.selectedIndex;
            setSelection(list.selectedIndex - 1);
            activateIndex(oldIndex);
        } else if (key == 13) {
            int oldIndex = list.selectedIndex;
            setSelection(list.selectedIndex + 1);
            activateIndex(oldIndex);
        } else if (key == 14) {
        } else if (key == 15) {
        } else if (key == 16) {
            activate();
        }
    }

    public final void onPointerPressed(int x, int y) {
        pressed = true;
        scrolled = false;
    }

    public final void onPointerReleased(int x, int y) {
        if (!pressed) {
            return;
        }
        pressed = false;
        scrollX = 0;
        scrollStep = -1;
        // Only taps inside the list count, excluding its rightmost 6 pixels.
        if (x >= this.x && x <= this.x + width - 6 && y >= this.y && y <= this.y + height) {
            int oldIndex = list.selectedIndex;
            // Rows after the selected one sit expandedHeight - 20 lower, so the row is recomputed
            // with that shift. With y 70 below the top, no scroll and selection 1, the first guess
            // is 3, and (70 - 15) / 20 gives 2.
            int i = (y - this.y - scrollOffset) / 20;
            if (i > getSelectedIndex()) {
                i = (y - (expandedHeight - 20) - this.y - scrollOffset) / 20;
            }
            // A tap on another row only selects it; a tap on the already selected row activates it
            // unless the pointer was dragged.
            if (i != oldIndex) {
                setSelection(i);
                return;
            }
            if (!scrolled) {
                setSelection(i);
                activate();
            }
        }
    }
    
    public final void scroll(int amount) {
    	// Marks the gesture as a drag so the following release does not activate a row.
    	scrolled = true;
    	scrollOffset += amount;
    }
    
    // Eases the list back when it was dragged past its top or bottom
    public final void settleScroll() {
    	// Past the top, half the overshoot is removed on each call: 40, then 20, then 10.
    	if (scrollOffset > 0) {
    		scrollOffset -= scrollOffset / 2;
    	} else {
    		// Past the bottom, half the gap is closed. With 3 labels, expandedHeight 35, height
    		// 100 and scrollOffset -50, the content is 75 pixels against 150 visible, so
    		// scrollOffset moves by 37 to -13.
    		if ((getLabels().length - 1) * 20 + expandedHeight < -scrollOffset + height) {
    			scrollOffset += (-scrollOffset + height - (getLabels().length - 1) * 20 - expandedHeight) / 2;
    		}
    	}
    }
}
