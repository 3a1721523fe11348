/*
 * Checks GameScreen's path from handset key codes to the scene's focus and back to the screen
 * through its paint, and that keys pressed while the MIDlet is paused wait as bits until read.
 */
package nordevo;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import platform.ItemList;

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
		// The 2 key moves the focus up, like the up key.
		Phone.press('2');
		assertEquals(0, list.focusIndex);
		assertEquals(0xFFB437, Phone.pixel(8, 100));
	}

	@Test
	public void whilePausedNothingTicksAndTheKeyBitsWaitUntilRead() throws Exception {
		MIDletAccess midlet = MIDletBridge.getMIDletAccess();
		midlet.pauseApp();
		Phone.press(Phone.DOWN);
		Phone.press('5');
		Phone.press(-99);
		assertEquals(0, list.focusIndex);
		// The paused presses left their bits: down 0x20, and 5 as 0x400 shifted by 5, 0x8000; the
		// unknown code -99 added none, and reading cleared them.
		assertEquals(0x20 | 0x8000, ItemList.display.getKeyStates());
		assertEquals(0, ItemList.display.getKeyStates());
		Phone.press(Phone.DOWN);
		midlet.startApp();
		Phone.sleep(100);
		// The down pressed while paused still waits, so the resumed loop takes it.
		assertEquals(1, list.focusIndex);
		// Moves the focus back for the other tests on the same program.
		Phone.press(Phone.UP);
	}
}
