package engine;

import javax.microedition.lcdui.Graphics;

/** What the game loop of <code>GameScreen</code> runs: one screen of the program. */
public interface Scene {

	/** Makes the scene the screen's current one. */
	public void activate();

	/** Called when the game loop ends while the scene is current. */
	public void deactivate();

	/** Asks for a full repaint on the next paint. */
	public void invalidate();

	/** Called once a loop step, before the paint. */
	public void tick();

	/** Paints the scene into the back buffer. */
	public void paint(Graphics g);
}
