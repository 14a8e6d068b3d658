package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class UiItem {
	public int x, y, width, height;
	public boolean visible = true, focused = false, enabled = true;
	public UiContainer parent;
	private boolean clipped = false;
	private int clipX, clipY, clipW, clipH;
	
	public final void paintItem(Graphics g) {
		if (clipped) {
			g.setClip(clipX, clipY, clipW, clipH);
		}
		
		paintContent(g);
		
		if (clipped) {
			g.setClip(0, 0, UiManager.screenWidth(), UiManager.screenHeight());
		}
	}
	
	public final void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipW = width;
		clipH = height;
	}
	
	public abstract String getType();
	
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public abstract void update();
	
	public void setFocused(boolean focused) {
		this.focused = focused;
	}
	
	public abstract void paintContent(Graphics g);
	
	public abstract void onKey(int key);
	
	public void handleKey(int key) {
		onKey(key);
	}
	
	public abstract void onPointerPressed(int x, int y);
	
	public abstract void onPointerReleased(int x, int y);
	
	public void scroll(int amount) {
	}

	public void settleScroll() {
	}
}
