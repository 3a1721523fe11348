/*
 * Builds the whole program when the handset starts the MIDlet, then leaves the rest to the game
 * loop of GameScreen. startApp fills the shared Palette with fonts, loads the texts, shows the
 * splash and starts the loop. It then builds the list screen's items in four groups, and after
 * each one, loaded() waits until the loop has painted that loading step. The list is made the
 * scene last. pauseApp and destroyApp only set flags on the screen that its loop reads, and a
 * later startApp clears the pause instead of building again.
 */
package nordevo;

import engine.Font;
import engine.GameScreen;
import engine.Sprite;
import items.AnimatedSprite;
import items.DatePicker;
import items.ToggleText;
import items.WrappedText;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/** The program's MIDlet: splash screen, loading screen, then the list screen. */
public final class Nordevo extends MIDlet {

	private GameScreen screen;

	protected final void startApp() {
		// A second call, after pauseApp, finds the screen already built; clearing paused lets the
		// loop tick again.
		if (screen != null) {
			screen.paused = false;
			return;
		}
		javax.microedition.lcdui.Font face = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_PROPORTIONAL,
				javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_SMALL);
		// Palette.instance is set before anything else is made, since ListScreen's constructor and
		// loaded() read their fonts and flags from it.
		Palette palette = Palette.instance = new Palette();
		palette.font = new Font(face, 0xFFFFFF);
		palette.normalFont = new Font(face, 0x000000);
		palette.focusedFont = new Font(face, 0xD37400);
		palette.checkedFont = new Font(face, 0x1E50A0);
		palette.separatorFont = new Font(face, 0x898989);
		// The texts loaded here are what every Localizer.localize call below returns; as
		// LocalizerTest shows, a missing file makes each call return its id.
		new Localizer("/texts.txt");

		screen = new GameScreen();
		SplashScreen splash = new SplashScreen(screen);
		splash.image = image("/splash.png");
		// As SplashAndLoadingTest shows, splash.activate() below returns only once this delay has
		// passed, so the loading steps start after 1500 ms at the earliest.
		splash.startAfterDelay(1500);
		// The scene is set before the loop starts, so its first step already has something to tick
		// and paint.
		screen.scene = splash;
		Display.getDisplay(this).setCurrent(screen);
		screen.start();
		ListScreen list = new ListScreen(screen, this);
		splash.activate();

		ScrollingLabel loading = new ScrollingLabel(112, 10, 2, true, true, 0);
		loading.x = 10;
		loading.y = 150;
		// Each loading text is drawn one font line lower than the one before, starting here;
		// StartTest expects 4 plus four lines once all four steps are shown.
		ScrollingLabel.pendingX = 4;
		loading.activate();

		WrappedText title = new WrappedText(list, Localizer.localize("title"));
		title.align = 1;
		list.addItem(title, false, 4, true, -1);
		list.addItem(new WrappedText(list, Localizer.localize("text")), false, 6, true, -1);
		loaded(loading, 1);

		Sprite check = new Sprite(image("/check.png"), 4, 1);
		// Two check boxes, sound then vibration, share the one 4-frame check sheet.
		for (int i = 0; i < 2; i++) {
			ToggleText box = new ToggleText(list, 0, Localizer.localize(i == 0 ? "sound" : "vibration"), check);
			box.checkBox = true;
			box.marginLeft = 2;
			list.addItem(box, true, 4, true, -1);
		}
		loaded(loading, 2);

		// One sheet of 4 columns by 2 rows serves both sprites: the plain one on row 0 and the
		// mirrored one on row 1.
		Sprite frames = new Sprite(image("/sprite.png"), 4, 2);
		AnimatedSprite animated = new AnimatedSprite(list, frames, 0, 0, false, Localizer.localize("animated"));
		animated.animating = true;
		AnimatedSprite mirrored = new AnimatedSprite(list, frames, 1, 0, true, Localizer.localize("mirrored"));
		mirrored.flipped = true;
		animated.labelFont = mirrored.labelFont = palette.focusedFont;
		list.addItem(animated, true, 4, true, -1);
		list.addItem(mirrored, true, 4, true, -1);
		loaded(loading, 3);

		Sprite box = new Sprite(image("/box.png"), 1, 1);
		Sprite field = new Sprite(image("/field.png"), 1, 1);
		list.addItem(new DatePicker(list, "/", box, box, box, field, field, field), true, 0, true, -1);
		// The thumb takes the 4 rightmost columns at full screen height, inside the 8 pixels that
		// ListScreen keeps free right of its items.
		ScrollThumb thumb = new ScrollThumb(list);
		thumb.x = screen.getWidth() - 4;
		thumb.height = screen.getHeight();
		list.addOverlay(thumb, -1);
		loaded(loading, 4);

		list.activate();
	}

	/** Shows loading step <code>step</code> of 4: its text, and the bar that much longer; returns once painted. */
	private static void loaded(ScrollingLabel loading, int step) {
		Palette palette = Palette.instance;
		synchronized (loading) {
			ScrollingLabel.pendingText = Localizer.localize("loading" + step);
			// The bar's clipped width grows by quarters of the inside span; with a width of 112
			// and a padding of 2 that span is 106, so step 1 gives 106 * 1 / 4 = 26 and step 4 the
			// whole 106. Multiplying before dividing keeps the remainder out until the end.
			loading.clipWidth = (loading.width - (loading.padding << 1) - 2) * step / 4;
			loading.invalidate();
			// Palette documents this flag as cleared by the paint; the wait below then ends once
			// the loop has drawn this step.
			palette.redrawPending = true;
		}
		// This runs on the thread that called startApp while the loop paints on its own; the flag
		// is volatile, so its clearing is seen here.
		while (palette.redrawPending) {
			Thread.yield();
		}
	}

	/** A placeholder picture of the program. */
	static Image image(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			// A missing or unreadable picture stops the start with the path as the message.
			throw new IllegalStateException(path);
		}
	}

	protected final void pauseApp() {
		screen.paused = true;
	}

	protected final void destroyApp(boolean unconditional) {
		// The game loop ends once it reads this flag; LeaveTest waits for that after the right
		// soft key.
		screen.stopRequested = true;
	}
}
