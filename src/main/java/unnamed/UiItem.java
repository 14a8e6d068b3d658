/*
 * Base for drawable UI elements: it holds position, size and state flags and gives empty hooks for
 * painting, keys, pointer events, scrolling and disposal that subclasses override. The handle
 * methods forward to the matching on hooks, and draw wraps paintContent in an optional clip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class UiItem {
	public int x, y, width, height;
	public boolean visible = true, focused = false, enabled = true, focusable = true, draggable = false;
	public UiContainer container;
	public boolean clipped = false;
	public int clipX, clipY, clipWidth, clipHeight;
	
	public void draw(Graphics g) {
		// setClip only stores the rectangle, and clipped must be set for draw to apply it.
		// Afterwards draw restores the full-screen clip.
		if (clipped) {
			g.setClip(clipX, clipY, clipWidth, clipHeight);
		}
		
		paintContent(g);
		
		if (clipped) {
			g.setClip(0, 0, MainCanvas.screenWidth(), MainCanvas.screenHeight());
		}
	}
	
	public final void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}
	
	public String getListName() {
		return "";
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public void update() {
	}
	
	public void setFocused(boolean focused) {
		this.focused = focused;
	}
	
	public void paintContent(Graphics g) {
	}
	
	public void onKey(int key) {
	}
	
	public void handleKey(int key) {
		onKey(key);
	}
	
	public void handleKeyRepeat(int key) {
	}

	public void onPointerPressed(int x, int y) {
	}
	
	public void onPointerReleased(int x, int y) {
	}

	public final void handlePointerPressed(int x, int y) {
		onPointerPressed(x, y);
	}

	public final void handlePointerReleased(int x, int y) {
		onPointerReleased(x, y);
	}

	public void dispose() {
	}
	
	public void scroll(int amount) {
	}

	public void settleScroll() {
	}
}
