/*
 * Paints the scroll thumb as a grey bar 3 pixels wide, moved along the track in proportion to
 * scrollOffset over scrollRange.
 */
package nordevo;

import platform.ItemList;
import platform.ScrollWindow;

import javax.microedition.lcdui.Graphics;

final class ScrollThumb extends ScrollWindow {
	
	public ScrollThumb(ItemList list) {
		super(list);
	}

	public final void paint(Graphics g) {
		if (visible) {
			g.setColor(0x616161);
			g.fillRect(x, y + (scrollOffset * (height - thumbLength) / scrollRange), 3, thumbLength);
		}
	}
}
