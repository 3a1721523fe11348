package nordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import items.WrappedText;
import platform.ItemList;
import platform.ListItem;

public class ItemListTest {

	private static ListScreen list;

	@BeforeClass
	public static void start() {
		list = Phone.start();
	}

	/** A list screen of the program, not shown, of <code>count</code> one-line texts 20 pixels apart, all focusable. */
	private static ListScreen listOf(int count) {
		// The list is built on the program's screen but never activated, so every call here runs
		// on the test thread.
		ListScreen own = new ListScreen(ItemList.display, null);
		for (int i = 0; i < count; i++) {
			// Padding 8 below each one-line text keeps the items 20 pixels apart, so ten of them
			// make 200.
			own.addItem(new WrappedText(own, "item"), true, 8, true, -1);
		}
		return own;
	}

	/** The first and the last row of the scroll thumb on the screen. */
	private static String thumbRows() {
		int first = -1, last = -1;
		for (int y = 0; y < 176; y++) {
			// The thumb is placed at x = 132 - 4 = 128, so column 129 is inside it.
			if (Phone.pixel(129, y) == 0x616161) {
				first = first < 0 ? y : first;
				last = y;
			}
		}
		return first + ".." + last;
	}

	@Test
	public void theKeysMoveTheFocusAndTheListScrollsToKeepItInView() {
		Phone.press(Phone.UP);
		// at the first item: a page up, but the list is at its top
		assertEquals(0, list.focusIndex);
		assertEquals(0, list.scrollPosition);
		Phone.press(Phone.RIGHT);
		assertEquals(1, list.focusIndex);
		Phone.press(Phone.DOWN);
		// '8' acts as down.
		Phone.press('8');
		// the sprite that showed only in part is scrolled into view
		assertEquals(3, list.focusIndex);
		ListItem sprite = list.getFocusedItem();
		assertEquals(176, sprite.y + sprite.height);
		// Scrolling by -6 brings the sprite's bottom edge to 176, the screen's height.
		assertEquals(-6, list.scrollPosition);
		// a step up stays within the taller sprite: the list scrolls instead, up to its top
		Phone.press(Phone.LEFT);
		assertEquals(3, list.focusIndex);
		assertEquals(0, list.scrollPosition);
	}

	@Test
	public void theThumbIsTheVisibleShareOfTheListAndMovesWithIt() {
		// 176 of 200 pixels are visible
		assertEquals("0..153", thumbRows());
		synchronized (list) {
			list.scrollBy(-100);
		}
		Phone.sleep(100);
		// Scrolling stops at 176 - 200 = -24, however far it is asked to go.
		assertEquals(-24, list.scrollPosition);
		// The thumb is 176 * 176 / 200 = 154 rows. At the end it sits against the bottom, rows 22
		// to 175.
		assertEquals("22..175", thumbRows());
		synchronized (list) {
			list.scrollBy(100);
		}
		Phone.sleep(100);
		assertEquals("0..153", thumbRows());
	}

	@Test
	public void theFocusAndTheScrollingStopAtTheEndsOrWrapAround() {
		// 200 pixels, 176 of them visible
		ListScreen own = listOf(10);
		// Past the last item the focus stays on 9, and scrolling stops at -16 while wrapAround is
		// off.
		own.setFocus(10);
		assertEquals(9, own.focusIndex);
		assertEquals(-16, own.scrollPosition);
		own.scrollBy(-50);
		assertEquals(-16, own.scrollPosition);
		own.scrollBy(50);
		assertEquals(0, own.scrollPosition);
		// a step down from the last focuses the first, a step up from the first the last
		own.moveFocus(20);
		assertEquals(0, own.focusIndex);
		own.moveFocus(-20);
		assertEquals(9, own.focusIndex);

		// With wrapAround the index wraps (10 gives 0, -1 gives 9), and scrolling past one end
		// jumps to the other.
		own.wrapAround = true;
		own.setFocus(10);
		assertEquals(0, own.focusIndex);
		assertEquals(0, own.scrollPosition);
		own.setFocus(-1);
		assertEquals(9, own.focusIndex);
		own.scrollBy(-50);
		assertEquals(0, own.scrollPosition);
		own.scrollBy(5);
		assertEquals(-16, own.scrollPosition);
	}

	@Test
	public void aNegativePaddingPlacesTheNextItemFromThisOnesTopAndTheThumbHidesWhenTheItemsFit() {
		ListScreen own = listOf(0);
		WrappedText under = new WrappedText(own, "under");
		WrappedText over = new WrappedText(own, "over");
		// A padding of -5 places the next item 4 pixels below this one's top, not below its
		// bottom.
		own.addItem(under, false, -5, true, -1);
		own.addItem(over, false, 0, true, -1);
		assertEquals(under.y + 4, over.y);
		ScrollThumb thumb = new ScrollThumb(own);
		thumb.height = 176;
		own.addOverlay(thumb, -1);
		// Two one-line items fit in 176 rows, so the thumb is hidden as soon as it is added.
		assertFalse(thumb.visible);
	}

	@Test
	public void aListWithoutABackgroundPaintsItsItemsOnAFullRedraw() {
		ListScreen own = listOf(1);
		own.background = null;
		Image screen = Image.createImage(132, 176);
		own.invalidate();
		own.paint(screen.getGraphics());
		int[] row = new int[132];
		// Row y + 6 crosses the item's text. An inked pixel shows the item was painted even with
		// no background drawn.
		screen.getRGB(row, 0, 132, 0, own.getFocusedItem().y + 6, 132, 1);
		int inked = 0;
		for (int x = 0; x < 132; x++) {
			inked += (row[x] & 0xFFFFFF) != 0xFFFFFF ? 1 : 0;
		}
		assertTrue(inked > 0);
	}

	@Test
	public void inMode1AnInvalidatedListTakesNoMoreKeys() throws Exception {
		ListScreen own = listOf(3);
		// the program's loop leaves the keys to this list
		MIDletAccess midlet = MIDletBridge.getMIDletAccess();
		midlet.pauseApp();
		try {
			Phone.press(Phone.DOWN);
			own.tick();
			assertEquals(1, own.focusIndex);
			// In mode 1, once invalidated, the list ignores the next DOWN and the focus stays on
			// 1.
			Palette.instance.mode = 1;
			own.invalidate();
			Phone.press(Phone.DOWN);
			own.tick();
			assertEquals(1, own.focusIndex);
		} finally {
			Palette.instance.mode = 0;
			// This reads away any key bit left unread, so no later test sees a stray DOWN.
			ItemList.display.getKeyStates();
			midlet.startApp();
		}
	}
}
