package nordevo;

import engine.GameScreen;
import engine.Scene;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashScreen implements Scene {

	/** image drawn centered on a black screen */
	public Image image;

	/** the display, here to get the dimensions */
	private GameScreen canvas;
	
	/** if the delay timer has fired */
	private volatile boolean started;

	/** if the splash has been requested to stop */
	private volatile boolean released;
	
	public SplashScreen(GameScreen canvas) {
		this.canvas = canvas;
	}

	public final void startAfterDelay(int millis) {
		started = released = false;
		new Timer().schedule(new TimerTask() {

			public final void run() {
				started = true;
				while (!released) {
					Thread.yield();
				}
			}
			
		}, millis);
	}

	public final void activate() {
		while (!started) {
			Thread.yield();
		}
		released = true;
	}

	public final void invalidate() { }

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		g.drawImage(image, canvas.getWidth() >> 1, canvas.getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void tick() { }

	public final void deactivate() { }
}
