package nordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import engine.Sprite;
import items.AnimatedSprite;

public class AnimatedSpriteTest {

	private static ListScreen list;

	@BeforeClass
	public static void start() {
		list = Phone.start();
	}

	@Test
	public void theAnimatedSpriteStepsAndTheFocusedOneShowsItsNextColumn() {
		// the animated sprite's frames, each a colour of its own, change on the screen
		int frame = Phone.pixel(8, 140);
		int changes = 0;
		for (int i = 0; i < 20; i++) {
			Phone.sleep(20);
			changes += Phone.pixel(8, 140) != frame ? 1 : 0;
			frame = Phone.pixel(8, 140);
		}
		assertTrue(changes >= 2);
		// the mirrored sprite, row 1: column 0, and column 1 once focused (and scrolled into view)
		assertEquals(0x4078B0, Phone.pixel(8, 165));
		synchronized (list) {
			list.setFocus(3);
		}
		Phone.sleep(100);
		assertEquals(0x2060A0, Phone.pixel(8, 165));
	}

	@Test
	public void everyFifthPaintStepsAFrameAlongTheRowThenToTheNextRow() {
		// A 4 x 2 image cut into 2 x 2 frames gives two columns and two rows. So the fourth step
		// wraps back to row 0, column 0.
		AnimatedSprite sprite = new AnimatedSprite(list, new Sprite(Image.createImage(4, 2), 2, 2), 0, 0, false, null);
		sprite.animating = true;
		String frames = "";
		for (int paint = 1; paint <= 20; paint++) {
			// Each call counts as a paint. Only every fifth call steps a frame and asks for a
			// repaint.
			if (sprite.needsRepaint()) {
				frames += paint + ":" + sprite.frameRow + sprite.frameColumn + " ";
			}
		}
		assertEquals("5:01 10:10 15:11 20:00 ", frames);
	}
}
