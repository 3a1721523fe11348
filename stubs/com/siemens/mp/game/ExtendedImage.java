/*
 * Stand-in for Siemens's own com.siemens.mp.game.ExtendedImage, which no registry serves:
 * only the members the program calls, putting the image on MicroEmulator's screen, the current GameCanvas.
 */
package com.siemens.mp.game;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.MIDletBridge;

public class ExtendedImage {

	private final Image image;

	/** GameCanvas.getGraphics(), protected: draws into the canvas's off-screen buffer, which its paint shows */
	private static Method getGraphics;

	public ExtendedImage(Image image) {
		this.image = image;
	}

	/** Draws the image on the screen with its top left at (x, y) and shows it. */
	public void blitToScreen(int x, int y) {
		Displayable current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
		if (!(current instanceof GameCanvas)) {
			return;
		}
		GameCanvas screen = (GameCanvas) current;
		try {
			if (getGraphics == null) {
				getGraphics = GameCanvas.class.getDeclaredMethod("getGraphics");
				getGraphics.setAccessible(true);
			}
			((Graphics) getGraphics.invoke(screen)).drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
		screen.flushGraphics(x, y, image.getWidth(), image.getHeight());
	}
}
