package platform;

import javax.microedition.lcdui.Graphics;

public class ScrollWindow extends ListItem {
	
	/** the content height that lies outside the visible area */
	protected int scrollRange;
	
	/** how far the content has been scrolled */
	protected int scrollOffset;

	/** The length of the thumb, proportional to the visible part of the content. */
	protected int thumbLength;
	
	public ScrollWindow(ItemList owner) {
		super(owner);
		// Replaces any scroll bar the owner had.
		owner.scrollWindow = this;
	}

	public final boolean onKey(int keys) {
		return false;
	}

	public final boolean needsRepaint() {
		return false;
	}

	public final void update() {
		// With content 400 high, viewHeight 200 and a height of 200, thumbLength is 100 and
		// scrollRange 200; content that fits hides the thumb.
		int range = owner.contentEnd + owner.endPadding - owner.viewY;
		thumbLength = owner.viewHeight * height / range;
		visible = thumbLength < height;
		scrollRange = range - owner.viewHeight;
		scrollOffset = 0;
	}

	public void paint(Graphics g) { }
}
