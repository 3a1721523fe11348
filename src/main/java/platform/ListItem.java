package platform;

import engine.Font;

import javax.microedition.lcdui.Graphics;

/**
 * addItem sets y, and x and width when laid out, before calling update().
 */
public abstract class ListItem {

	/** The list the item belongs to. */
	public ItemList owner;

	/** Position and size on screen. */
	public int x;
	public int y;
	public int width;
	public int height;
	
	/** If the item is painted at all. */
	public boolean visible;
	
	/** If the background is drawn under the item before painting it when no full redraw is pending. */
	public boolean needsBackground;

	/** Font for rendering text. Set by the list when the item is added with layout. */
	public Font font;

	public ListItem(ItemList owner) {
		this.owner = owner;
		visible = true;
	}

	/** Called when the item is added to a list. */
	public abstract void update();
	
	public abstract boolean onKey(int keys);
	
	/** If true, the item is repainted on every paint of the list, not only on full redraws. */
	public abstract boolean needsRepaint();
	
	/**
	 * Requires the owner to have at least one focusable item.
	 */
	public final boolean isFocused() {
		if (owner.getFocusedItem() == this) {
			return true;
		}
		return false;
	}
	
	public abstract void paint(Graphics g);
}
