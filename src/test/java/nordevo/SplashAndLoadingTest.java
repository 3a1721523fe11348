/*
 * Checks the splash delay and the loading bar, painting each ScrollingLabel into an off-screen 132
 * by 176 image instead of the phone's screen. The moving bar is stepped by tick(), while the fixed
 * bar draws its frame and clipped fill, and a text from the shared static fields, only after
 * invalidate().
 */
package nordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import platform.ItemList;

public class SplashAndLoadingTest {

	private static Image screen;

	@BeforeClass
	public static void start() {
		Phone.start();
		// The same size as the handset's display, so the screen's coordinates apply.
		screen = Image.createImage(132, 176);
	}

	/** Paints the label over what is on the screen, or on a black one. */
	private static void paint(ScrollingLabel label, boolean clear) {
		Graphics g = screen.getGraphics();
		if (clear) {
			g.setColor(0);
			g.fillRect(0, 0, 132, 176);
		}
		label.paint(g);
	}

	private static int pixel(int x, int y) {
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/** If anything but black is in rows <code>top</code> to <code>bottom</code> of the screen. */
	private static boolean inked(int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < 132; x++) {
				if (pixel(x, y) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void theSplashIsHeldForItsDelay() {
		SplashScreen splash = new SplashScreen(ItemList.display);
		long before = System.currentTimeMillis();
		// activate() below blocks until the delay has run out.
		splash.startAfterDelay(300);
		splash.activate();
		assertTrue(System.currentTimeMillis() - before >= 300);
	}

	@Test
	public void theMovingBarSlides5PixelsATickAndWrapsAtItsRange() {
		// inside the frame from x 2 to 37, a range of 36
		ScrollingLabel bar = new ScrollingLabel(40, 8, 1, false, false, 10);
		// Seven ticks move the bar 35 pixels, to x 37, the last column inside the frame; the
		// eighth goes past the 36-pixel range and starts it again at x 2.
		for (int i = 0; i < 7; i++) {
			bar.tick();
		}
		paint(bar, true);
		assertEquals(0, pixel(36, 2));
		assertEquals(0xCDBA9C, pixel(37, 2));
		bar.tick();
		paint(bar, true);
		assertEquals(0xCDBA9C, pixel(2, 2));
		assertEquals(0, pixel(3, 2));
	}

	@Test
	public void theFixedBarIsDrawnOncePerInvalidateAndEachTextOnceALineLower() {
		ScrollingLabel bar = new ScrollingLabel(40, 8, 1, false, true, 0);
		bar.y = 100;
		bar.clipWidth = 10;
		bar.invalidate();
		// These statics are shared with the program's loading label; the text is drawn in the rows
		// from pendingX down one font line.
		ScrollingLabel.pendingText = "Loading";
		ScrollingLabel.pendingX = 20;
		int line = Palette.instance.font.height;
		paint(bar, true);
		// the frame, the bar clipped to 10 pixels, the text
		assertEquals(0x898989, pixel(0, 100));
		// With clipWidth 10, the bar's colour ends at x 11 and the unfilled part starts at x 12.
		assertEquals(0xD37400, pixel(11, 103));
		assertEquals(0x464646, pixel(12, 103));
		assertTrue(inked(20, 20 + line));
		// Without a new invalidate() the paint draws nothing, so the cleared image stays black.
		paint(bar, true);
		assertFalse(inked(0, 176));
		bar.invalidate();
		ScrollingLabel.pendingText = "Done";
		// Painted over the old picture: the frame again, and the new text one line below the
		// first, pendingX now two lines past 20.
		paint(bar, false);
		assertEquals(0x898989, pixel(0, 100));
		assertTrue(inked(20 + line, 20 + 2 * line));
		assertEquals(20 + 2 * line, ScrollingLabel.pendingX);
	}
}
