package nordevo;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import platform.ListItem;

public class ItemListTest {

	private static ListScreen list;

	@BeforeClass
	public static void start() {
		list = Phone.start();
	}

	/** The first and the last row of the scroll thumb on the screen. */
	private static String thumbRows() {
		int first = -1, last = -1;
		for (int y = 0; y < 176; y++) {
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
		Phone.press('8');
		// the sprite that showed only in part is scrolled into view
		assertEquals(3, list.focusIndex);
		ListItem sprite = list.getFocusedItem();
		assertEquals(176, sprite.y + sprite.height);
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
		assertEquals(-24, list.scrollPosition);
		assertEquals("22..175", thumbRows());
		synchronized (list) {
			list.scrollBy(100);
		}
		Phone.sleep(100);
		assertEquals("0..153", thumbRows());
	}
}
