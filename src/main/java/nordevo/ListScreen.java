package nordevo;

import engine.GameScreen;
import platform.ItemList;

/** The program's list screen; the start adds its items. */
final class ListScreen extends ItemList {

	private Nordevo midlet;

	public ListScreen(GameScreen display, Nordevo midlet) {
		super(display);
		this.midlet = midlet;
		textRenderer = Palette.instance.normalFont;
		itemLeft = 2;
		// room for the scroll thumb at the right edge
		itemWidth = display.getWidth() - 8;
		step = 20;
		pageStep = 40;
		background = Nordevo.image("/background.png");
	}

	public final void activate() {
		display.scene = this;
		invalidate();
	}

	/** The right soft key or the end key leaves the program; every other key is left to the list. */
	public final boolean onKey(int keys) {
		if ((keys & 0x04) != 0) {
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
			return true;
		}
		return false;
	}
}
