/*
 * Finds the game loop's thread by a stack frame in GameScreen.run, then checks that the right soft
 * key makes the program end that loop within a second and leave the emulator.
 */
package nordevo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;
import org.microemu.MIDletBridge;

import platform.ItemList;

public class LeaveTest {

	@Test
	public void theRightSoftKeyEndsTheMIDletAndItsGameLoop() throws InterruptedException {
		Phone.start();
		Thread loop = null;
		// The loop runs on a thread the program starts, so it is found by what it is running.
		for (Iterator i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
			Map.Entry thread = (Map.Entry) i.next();
			StackTraceElement[] frames = (StackTraceElement[]) thread.getValue();
			for (int f = 0; f < frames.length; f++) {
				if (frames[f].getClassName().equals("engine.GameScreen") && frames[f].getMethodName().equals("run")) {
					loop = (Thread) thread.getKey();
				}
			}
		}
		assertTrue(loop.isAlive());
		Phone.press(Phone.RIGHT_SOFT);
		loop.join(1000);
		assertFalse(loop.isAlive());
		// Set by destroyApp; notifyDestroyed then leaves the emulator with no Nordevo current.
		assertTrue(ItemList.display.stopRequested);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Nordevo);
	}
}
