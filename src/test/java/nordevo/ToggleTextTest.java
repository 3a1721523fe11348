/*
 * Checks that fire, the left soft key and 5 each flip the focused check box, and that its icon
 * column follows both the toggled state and the focus.
 */
package nordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import items.ToggleText;

public class ToggleTextTest {

	/** the icon's columns: plain, focused and toggled, focused, toggled */
	private static final int PLAIN = 0xB0B0B0, FOCUSED_TOGGLED = 0xD37400, FOCUSED = 0xFFB437, TOGGLED = 0x606060;

	private static ListScreen list;

	@BeforeClass
	public static void start() {
		list = Phone.start();
	}

	@Test
	public void fireTheLeftSoftKeyAnd5ToggleTheFocusedCheckBox() {
		ToggleText sound = (ToggleText) list.getFocusedItem();
		Phone.press(Phone.FIRE);
		// Row 100 holds the first check box's icon, row 118 the second's.
		assertTrue(sound.toggled);
		assertEquals(FOCUSED_TOGGLED, Phone.pixel(8, 100));
		Phone.press('5');
		assertEquals(FOCUSED, Phone.pixel(8, 100));
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(FOCUSED_TOGGLED, Phone.pixel(8, 100));
		Phone.press(Phone.DOWN);
		assertEquals(TOGGLED, Phone.pixel(8, 100));
		assertEquals(FOCUSED, Phone.pixel(8, 118));
		// Focus goes back and 5 clears the toggle, so the list is left as the other tests expect.
		Phone.press(Phone.UP);
		Phone.press('5');
		Phone.press(Phone.DOWN);
		assertEquals(PLAIN, Phone.pixel(8, 100));
	}
}
