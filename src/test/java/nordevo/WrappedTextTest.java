/*
 * Checks how texts wrap, both on the running list's screen and through update() on items made
 * off-screen. lineOffsets holds where each line starts, ending with the text's length, so
 * neighbouring offsets give each line. For a check box the item is made 12 pixels wider than the
 * text, leaving the text the same width as a plain wrapped text.
 */
package nordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import engine.Font;
import engine.Sprite;
import items.ToggleText;
import items.WrappedText;

public class WrappedTextTest {

	private static ListScreen list;

	@BeforeClass
	public static void start() {
		list = Phone.start();
	}

	/** The lines, split by "|", that a wrapped text, or a check box text beside its 12 pixel icon, breaks
	 * <code>text</code> into to fit <code>width</code>. */
	private static String lines(boolean checkBox, String text, int width) {
		Vector offsets;
		Font font = Palette.instance.normalFont;
		if (checkBox) {
			// A 48 by 12 sheet of 4 columns gives 12-pixel frames, the icon that width + 12 makes
			// room for.
			ToggleText item = new ToggleText(list, 0, text, new Sprite(Image.createImage(48, 12), 4, 1));
			item.width = width + 12;
			item.font = font;
			item.update();
			offsets = item.lineOffsets;
		} else {
			WrappedText item = new WrappedText(list, text);
			item.width = width;
			item.font = font;
			item.update();
			offsets = item.lineOffsets;
		}
		StringBuffer lines = new StringBuffer();
		// For "one two" the offsets 0, 4, 7 give "one " and "two".
		for (int i = 1; i < offsets.size(); i++) {
			lines.append(i > 1 ? "|" : "").append(text.substring(((Integer) offsets.elementAt(i - 1)).intValue(),
					((Integer) offsets.elementAt(i)).intValue()));
		}
		return lines.toString();
	}

	/** The leftmost and rightmost columns with text in rows <code>top</code> to <code>bottom</code>. */
	private static int[] inked(int top, int bottom) {
		// The span starts inverted, so the first inked pixel sets both ends; with no text it stays
		// 132..-1.
		int[] span = { 132, -1 };
		for (int y = top; y < bottom; y++) {
			// Columns 128 and up are skipped, since the scroll thumb is drawn there.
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
		// The items run from x 2 for 124 pixels, so a centred title is centred on x 64.
		assertTrue(Math.abs((title[0] + title[1]) / 2 - 64) <= 2);
		// six lines, the next item after them, none past the item's right edge at 126
		for (int line = 0; line < 6; line++) {
			// Each line is 12 rows, starting at 16 below the title and its padding; the text stays
			// right of the item's edge at 126.
			int[] span = inked(16 + 12 * line, 28 + 12 * line);
			assertTrue(span[0] >= 2 && span[0] < 10 && span[1] < 126);
		}
		// After the six lines, the first check box is still in its place at row 100.
		assertEquals(0xFFB437, Phone.pixel(8, 100));
	}

	/**
	 * The timeout makes a line breaker that stops moving on fail instead of hang; at width 0,
	 * where no character fits, each character still takes a line.
	 */
	@Test(timeout = 10000)
	public void linesBreakAfterASpaceOrASlashAtALineBreakAndInsideAWordLongerThanTheLine() {
		Font font = Palette.instance.normalFont;
		for (int i = 0; i < 2; i++) {
			boolean checkBox = i == 1;
			// One pixel short of the whole text forces a break, made after the space, which stays
			// at the end of the first line.
			assertEquals("one |two", lines(checkBox, "one two", font.stringWidth("one two") - 1));
			assertEquals("km/|hour", lines(checkBox, "km/hour", font.stringWidth("km/hour") - 1));
			// A line break ends its line and stays in it, a carriage return and line feed as one.
			assertEquals("one\n|two", lines(checkBox, "one\ntwo", 100));
			assertEquals("one\r\n|two", lines(checkBox, "one\r\ntwo", 100));
			assertEquals("a|b|c", lines(checkBox, "abc", font.stringWidth("ab")));
			assertEquals("a|b|c", lines(checkBox, "abc", 0));
			// Letters that fit six to a line are broken inside the word, each piece within the
			// width and all of them together the whole text.
			int width = font.stringWidth("abcdef") + 1;
			String[] pieces = lines(checkBox, "abcdefghijkl", width).split("\\|");
			assertTrue(pieces.length > 1);
			String joined = "";
			for (int p = 0; p < pieces.length; p++) {
				assertTrue(font.stringWidth(pieces[p]) <= width);
				joined += pieces[p];
			}
			assertEquals("abcdefghijkl", joined);
		}
	}
}
