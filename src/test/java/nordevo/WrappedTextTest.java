package nordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class WrappedTextTest {

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	/** The leftmost and rightmost columns with text in rows <code>top</code> to <code>bottom</code>. */
	private static int[] inked(int top, int bottom) {
		int[] span = { 132, -1 };
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < 128; x++) {
				if (Phone.pixel(x, y) != 0xFFFFFF) {
					span[0] = Math.min(span[0], x);
					span[1] = Math.max(span[1], x);
				}
			}
		}
		return span;
	}

	@Test
	public void theTitleIsCenteredAndTheParagraphWrappedToTheItemsWidth() {
		int[] title = inked(0, 12);
		assertTrue(Math.abs((title[0] + title[1]) / 2 - 64) <= 2);
		// six lines, the next item after them, none past the item's right edge at 126
		for (int line = 0; line < 6; line++) {
			int[] span = inked(16 + 12 * line, 28 + 12 * line);
			assertTrue(span[0] >= 2 && span[0] < 10 && span[1] < 126);
		}
		assertEquals(0xFFB437, Phone.pixel(8, 100));
	}
}
