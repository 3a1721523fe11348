package nordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import platform.ItemList;

public class StartTest {

	/** What the screen shows now: the splash, the loading bar over it, the list with its thumb, or none of them. */
	private static String showing() {
		try {
			// The thumb's colour in column 129 appears only once the list is shown.
			if (Phone.pixel(129, 5) == 0x616161) {
				return "list";
			}
			// A black corner and a grey centre mean the splash. Orange at (14, 154) lies inside
			// the loading bar placed at (10, 150).
			if (Phone.pixel(1, 1) == 0 && Phone.pixel(66, 88) == 0x808080) {
				return Phone.pixel(14, 154) == 0xD37400 ? "loading" : "splash";
			}
		} catch (NullPointerException nothingPaintedYet) {
		}
		return null;
	}

	@Test
	public void showsTheSplashForItsDelayThenTheLoadingBarThenTheList() throws InterruptedException {
		final Vector seen = new Vector();
		// The watcher polls from before the start, so the short splash and loading frames are not
		// missed.
		Thread watcher = new Thread() {
			public void run() {
				while (!seen.contains("list")) {
					String now = showing();
					if (now != null && !seen.contains(now)) {
						seen.addElement(now);
					}
				}
			}
		};
		watcher.start();
		long before = System.currentTimeMillis();
		ListScreen list = Phone.start();
		assertTrue(System.currentTimeMillis() - before >= 1500);
		watcher.join(2000);
		assertEquals("[splash, loading, list]", seen.toString());
		assertSame(list, ItemList.display.scene);
		// each of the four loading texts was drawn once, a line below the one before
		assertEquals("", ScrollingLabel.pendingText);
		assertEquals(4 + 4 * Palette.instance.font.height, ScrollingLabel.pendingX);
	}
}
