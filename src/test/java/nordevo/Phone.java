package nordevo;

import java.awt.image.BufferedImage;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

import platform.ItemList;

/** The program started headless on MicroEmulator as the README starts it, and the handset's keys. */
final class Phone {

	/**
	 * These are the key codes of the Siemens device file loaded below.
	 */
	static final int UP = -59, DOWN = -60, LEFT = -61, RIGHT = -62, FIRE = -26, LEFT_SOFT = -1, RIGHT_SOFT = -4;

	/** Starts the MIDlet; returns once the list screen is on the screen. */
	static ListScreen start() {
		// The system class loader makes ListScreen and Palette here the same classes the MIDlet
		// uses. Otherwise the cast below would fail.
		Headless.main(new String[] { "--device", "org/microemu/device/default/siemens.xml", "--appclassloader", "system",
				"nordevo.Nordevo" });
		// Headless.main returns only after startApp, splash delay included (StartTest). The sleep
		// then lets the list's first paint land.
		sleep(150);
		return (ListScreen) ItemList.display.scene;
	}

	/** Presses and releases a key, then gives the game loop time to take it and repaint. */
	static void press(int keyCode) {
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// The key is released as well, so it is never left held down for the next test.
		display.keyPressed(keyCode);
		display.keyReleased(keyCode);
		sleep(150);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The colour of a pixel on the phone's screen. */
	static int pixel(int x, int y) {
		J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
		// The alpha byte is dropped so colours compare as 0xRRGGBB.
		return ((BufferedImage) ((J2SEMutableImage) display.getDisplayImage()).getImage()).getRGB(x, y) & 0xFFFFFF;
	}
}
