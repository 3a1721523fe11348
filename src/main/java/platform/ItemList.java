package platform;

import engine.Font;
import engine.GameScreen;
import engine.Scene;
import nordevo.Palette;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Layer 0 items are stacked top to bottom and scrolled together; scrolling and painting rely on
 * that ascending y order.
 */
public abstract class ItemList implements Scene {

	/** The screen the list is shown on. */
	public static GameScreen display;
	
	/** If set, it will be drawn at <code>backgroundX</code>,<code>backgroundY</code> before any items
	 * on full redraws. */
	public Image background;

	public int backgroundX;
	public int backgroundY;
	
	/** Space kept above and below the focused item when it is scrolled into view. */
	public int topMargin;
	public int bottomMargin;
	
	/** Space before the first and after the last item. */
	public int startPadding;
	public int endPadding;
	
	/** The X offset and width given to items added with layout. */
	public int itemLeft;
	public int itemWidth;

	public Font textRenderer;

	/** number of pixels scrolled by the first pair of up/down keys when the focus does not move */
	public int pageStep;

	/** number of pixels searched or scrolled by the second pair of up/down keys */
	public int step;

	/** the visible area */
	public int viewX;
	public int viewY;
	public int viewWidth;
	public int viewHeight;

	/** item layers, 0 for items that get scrolled, 1 for overlays that remain static */
	private Vector[] layers = new Vector[2];

	/** if everything is repainted on the next paint */ 
	public static boolean needsRedraw;

	/** Items repainted on the next paint even without a full redraw.
	 * @see #needsRedraw */
	public Vector repaintItems;
	
	/** the Y where the next item is placed */
	public int contentEnd;
	
	/** the list of items that can be focused */
	private Vector focusables;
	
	/** the currently focused list item, 0-based index into `focusables` */
	public int focusIndex;
	
	/** true if the container has any focusable items */
	public boolean hasFocusable;
	
	/** true once the items reach past the visible area */
	public boolean scrollable;
	
	public boolean keysEnabled;
	
	/** the total distance the items have been scrolled */
	public int scrollPosition;

	/** items by id */
	public ListItem[] items;
	
	/** the scroll bar of this list, if one was created */
	ScrollWindow scrollWindow;

	public boolean wrapAround;
	public boolean exitRequested;
	
	/** If a scroll occurred, `false` after paint. */
	public boolean scrollChanged;
	
	/** While an exit is requested, 0 keeps every paint a full redraw. */
	public int redrawMode;

	public ItemList(GameScreen display) {
		// display and needsRedraw are static, so all lists share the last screen passed in and one
		// redraw flag.
		ItemList.display = display;
		setLayout(0, 0, display.getWidth(), display.getHeight(), 0, 0, 0, 0);
		initLists();
	}

	/** Called by the constructor. */
	public final void setLayout(int vx, int vy, int vw, int vh, int top, int bottom, int start, int end) {
		viewX = vx;
		viewY = vy;
		viewWidth = vw;
		viewHeight = vh;
		topMargin = top;
		bottomMargin = bottom;
		startPadding = start;
		endPadding = end;
		contentEnd = viewY + startPadding;
		wrapAround = false;
	}

	public void deactivate() { }

	public final void initLists() {
		for (int i = 1; i >= 0; i--) {
			layers[i] = new Vector();
		}
		repaintItems = new Vector();
		focusables = new Vector();
		focusIndex = 0;
		hasFocusable = false;
		scrollable = false;
		// Marker indices must be below 1000. contentEnd and scrollPosition are not reset here.
		items = new ListItem[1000];
		needsRedraw = true;
		keysEnabled = true;
	}

	/**
	 * Set itemLeft, itemWidth and textRenderer before adding with shouldExpand. y is set before
	 * update() so the item can use it. A padding of -1 makes the next item share this item's y.
	 */
	public final void addItem(ListItem item, boolean focusable, int padding, boolean shouldExpand, int markerIndex) {
		layers[0].addElement(item);
		if (shouldExpand) {
			item.x = viewX + itemLeft;
			item.width = itemWidth;
			item.font = textRenderer;
		}
		item.y = contentEnd;
		item.update();
		// a negative padding moves the next item up by (-padding - 1) from this item's top
		contentEnd = padding >= 0 ? contentEnd + (item.height + padding) : contentEnd - (padding + 1);
		// Once set, scrollable stays true until initLists.
		if (!scrollable && contentEnd > viewY + viewHeight - endPadding) {
			scrollable = true;
		}
		if (focusable) {
			focusables.addElement(item);
			hasFocusable = true;
		}
		if (markerIndex >= 0) {
			items[markerIndex] = item;
		}
	}

	/**
	 * update() runs here, so a ScrollWindow must be added after all scrolled items, since it reads
	 * contentEnd.
	 */
	public final void addOverlay(ListItem item, int markerIndex) {
		layers[1].addElement(item);
		item.update();
		if (markerIndex >= 0) {
			items[markerIndex] = item;
		}
	}
	
	public final ListItem getItem(int id) {
		return items[id];
	}
	
	/**
	 * Requires at least one focusable item; callers check hasFocusable.
	 */
	public final ListItem getFocusedItem() {
		return (ListItem) focusables.elementAt(focusIndex);
	}

	/** Moves all scrolled items by `diff`, limited to the content bounds, or jumping to the other end
	 * when `wrapAround` is set. */
	public final void scrollBy(int diff) {
		if (!scrollable) {
			return;
		}
		int itemCount = layers[0].size();
		if (itemCount <= 0) {
			return;
		}
		// top is the largest downward move and bottom the largest upward one. With viewY 0,
		// startPadding 0 and the first item at -50, top is 50 and a diff of 80 becomes 50.
		int top = viewY + startPadding - ((ListItem) layers[0].elementAt(0)).y;
		ListItem last = (ListItem) layers[0].elementAt(itemCount - 1);
		int bottom = viewY + viewHeight - endPadding - last.y - last.height;
		if (diff > top) {
			diff = !wrapAround ? top : bottom;
		} else if (diff < bottom) {
			diff = wrapAround ? top : bottom;
		}
		if (diff != 0) {
			scrollPosition += diff;
			for (int i = itemCount - 1; i >= 0; i--) {
				((ListItem) layers[0].elementAt(i)).y += diff;
			}
			if (scrollWindow != null) {
				// Moving content up increases the thumb offset.
				scrollWindow.scrollOffset -= diff;
			}
			needsRedraw = true;
			scrollChanged = true;
		}
	}

	/** Sets `focusIndex`, clipping `index` to the first or last focusable depending on `wrapAround`. 
	 * If <code>index</code> is not changed, no action. Scrolls the list to the item if needed. */
	public final void setFocus(int index) {
		// With 5 focusables, -1 becomes 0, or 4 when wrapping; 5 becomes 4, or 0 when wrapping.
		index = index < 0 ? !wrapAround ? 0 : focusables.size() - 1 : index > focusables.size() - 1 ? wrapAround ? 0 : focusables.size() - 1 : index;
		if (index == focusIndex) {
			return;
		}
		ListItem lastSelection = getFocusedItem();
		focusIndex = index;
		ListItem selection = getFocusedItem();
		int diff;
		// Scrolls just far enough to keep topMargin above or bottomMargin below the item.
		if ((diff = viewY + topMargin - selection.y) > 0) {
			// focused item is above the visible area
			scrollBy(diff);
		} else if ((diff = selection.y + selection.height - viewY - viewHeight + bottomMargin) > 0) {
			// focused item is below the visible area
			scrollBy(-diff);
		}
		// Both items are repainted so the focus change shows without a full redraw.
		repaintItems.addElement(lastSelection);
		repaintItems.addElement(selection);
	}
	
	/** Focuses the first focusable reached within `diff` pixels from the focused item, wrapping from the
	 * last to the first and back; scrolls by `diff` instead if the focus would not change.
	 * @param diff the Y distance to search */
	public final void moveFocus(int diff) {
		if (!hasFocusable) {
			return;
		}
		// The search starts at the focused item, so a diff no larger than its height keeps the
		// focus and scrolls instead. The loops land on the first or last focusable untested.
		int viewIndex = focusIndex;
		int focusIndexMax = focusables.size() - 1;
		if (diff > 0) {
			int targetY = getFocusedItem().y + diff;
			// Going past either end always wraps, whatever wrapAround is.
			if (viewIndex == focusIndexMax) {
				viewIndex = 0;
			} else {
				// going down, stop at the first item whose bottom edge reaches targetY
				while (viewIndex < focusIndexMax) {
					ListItem item = (ListItem) focusables.elementAt(viewIndex);
					if (item.y + item.height >= targetY) {
						break;
					}
					viewIndex++;
				}
			}
		} else {
			int targetY = getFocusedItem().y + getFocusedItem().height + diff;
			if (viewIndex == 0) {
				viewIndex = focusIndexMax;
			} else {
				// going up, stop at the first item that starts at or above targetY
				while (viewIndex > 0) {
					ListItem item = (ListItem) focusables.elementAt(viewIndex);
					if (item.y <= targetY) {
						break;
					}
					viewIndex--;
				}
			}
		}
		if (viewIndex != focusIndex) {
			setFocus(viewIndex);
		} else {
			scrollBy(-diff);
		}
	}

	public final void invalidate() {
		needsRedraw = true;
		if (Palette.instance.mode == 1) {
			exitRequested = true;
		}
	}

	public final void tick() {
		if (exitRequested) {
			return;
		}
		// The focused item gets the keys first, then onKey. Each branch accepts either of two key
		// bits; only the first match acts.
		int keys = display.getKeyStates();
		if (!keysEnabled || (hasFocusable && getFocusedItem().onKey(keys))) {
			return;
		} else if (keys > 0) {
			if (onKey(keys)) {
				return;
			} else if ((keys & 0x10) != 0 || (keys & 0x1000) != 0) {
				if (!hasFocusable || (!wrapAround && focusIndex <= 0)) {
					// page up
					scrollBy(pageStep);
				} else {
					setFocus(focusIndex - 1);
				}
			} else if ((keys & 0x20) != 0 || (keys & 0x40000) != 0) {
				if (!hasFocusable || (!wrapAround && focusIndex >= focusables.size() - 1)) {
					// page down
					scrollBy(-pageStep);
				} else if (getFocusedItem().y < viewY + viewHeight + topMargin) {
					setFocus(focusIndex + 1);
				} else {
					scrollBy(-pageStep);
				}
			} else if ((keys & 0x40) != 0 || (keys & 0x4000) != 0) {
				if (!hasFocusable || (!wrapAround && focusIndex <= 0)) {
					scrollBy(step);
				} else {
					moveFocus(-step);
				}
			} else if ((keys & 0x80) != 0 || (keys & 0x10000) != 0) {
				if (!hasFocusable || (!wrapAround && focusIndex >= focusables.size() - 1)) {
					scrollBy(-step);
				} else if (getFocusedItem().y < viewY + viewHeight + topMargin) {
					moveFocus(step);
				} else {
					scrollBy(-step);
				}
			}
		}
	}

	private void drawBackground(Graphics g) {
		if (background != null) g.drawImage(background, backgroundX, backgroundY, 0);
	}

	/** Draws the background on full redraws, then the scrolled items within the visible area, then the
	 * overlays. Without a full redraw only items that ask for it or are in `repaintItems` are painted. */
	public final void paint(Graphics g) {
		int width = display.getWidth();
		int height = display.getHeight();
		if (exitRequested) {
			needsRedraw = redrawMode == 0;
		}
		if (needsRedraw) {
			g.setClip(0, 0, width, height); 
			drawBackground(g);
		}
		g.setClip(viewX, viewY, viewWidth, viewHeight);
		// Bottom to top: items below the view are skipped, and the first item wholly above it ends
		// the loop.
		for (int i = layers[0].size() - 1; i >= 0; i--) {
			ListItem item = (ListItem) layers[0].elementAt(i);
			if (item.y >= viewY + viewHeight) {
				// below the visible area
				continue;
			} else if (item.y + item.height <= viewY) {
				// this and all earlier items are above the visible area
				break;
			}
			boolean needsSpecialRedraw = item.needsRepaint() || repaintItems.contains(item);
			if (scrollChanged) {
				scrollChanged = false;
			}
			if (item.visible && (needsRedraw || needsSpecialRedraw)) {
				g.setClip(item.x, item.y, item.width, item.height);
				if (!needsRedraw && item.needsBackground) {
					drawBackground(g);
				}
				item.paint(g);
			}
		}
		g.setClip(0, 0, width, height);
		for (int i = layers[1].size() - 1; i >= 0; i--) {
			ListItem item = (ListItem) layers[1].elementAt(i);
			boolean needsSpecialRedraw = item.needsRepaint() || repaintItems.contains(item);
			if (item.visible && (needsRedraw || needsSpecialRedraw)) {
				item.paint(g);
			}
		}
		// Pending repaints are consumed by this paint.
		repaintItems = new Vector();
		Palette.instance.redrawPending = false;
		needsRedraw = false;
	}

	/** Handles keys before the list's own navigation; returns true if the keys were used. */
	public abstract boolean onKey(int keys);
}
