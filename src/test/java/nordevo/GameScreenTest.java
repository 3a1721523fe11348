package nordevo;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameScreenTest {

	private static ListScreen list;

	@BeforeClass
	public static void start() {
		list = Phone.start();
	}

	@Test
	public void theHandsetsKeyCodesReachTheSceneAndItsPaintReachesTheScreen() {
		// the check boxes' icons: focused, and plain
		assertEquals(0xFFB437, Phone.pixel(8, 100));
		assertEquals(0xB0B0B0, Phone.pixel(8, 118));
		Phone.press(Phone.DOWN);
		assertEquals(1, list.focusIndex);
		assertEquals(0xB0B0B0, Phone.pixel(8, 100));
		assertEquals(0xFFB437, Phone.pixel(8, 118));
		Phone.press('2');
		assertEquals(0, list.focusIndex);
		assertEquals(0xFFB437, Phone.pixel(8, 100));
	}
}
