/*
 * Runs the game loop on its own thread. While the canvas is shown and not paused, each pass ticks
 * the scene, paints it into an off-screen image, blits that image to the display and sleeps 20 ms.
 * Key presses are ORed into a bit mask, and reading the mask clears it, so a press is reported
 * once even if it was released before the read. The scene field must be set before start, because
 * run, flushGraphics and showNotify all use it. Setting stopRequested ends the loop after the
 * current pass and deactivates the scene.
 */
package engine;

import com.siemens.mp.game.ExtendedImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen
extends GameCanvas
implements Runnable
{
    /**
     * Bits ORed in by keyPressed since the last getKeyStates call; keyReleased leaves them alone.
     */
    private int keyStates;
    /**
     * When true, the loop still ticks the scene but skips painting and blitting.
     */
    public boolean skipFlush;
    public boolean stopRequested;
    public boolean paused;
    
    public Scene scene;
    
    private final ExtendedImage buffer;
    private Image backImage;
    private Graphics backGraphics;
    
    /**
     * Fixed size reported instead of the canvas's own, so layout code always sees 132x176.
     */
    public final int getWidth() {
        return 132;
    }
    public final int getHeight() {
        return 176;
    }
    
    public GameScreen() {
        // false means key events still reach keyPressed instead of being suppressed.
        super(false);
        
        setFullScreenMode(true);
        getGraphics();
        // the back buffer is larger than the reported canvas size
        backImage = Image.createImage(136, 184);
        backGraphics = backImage.getGraphics();
        
        // buffer wraps backImage, so what flushGraphics paints through backGraphics is what
        // blitToScreen copies out.
        buffer = new ExtendedImage(backImage);
    }
    
    public final void start() {
        // Clears an earlier stop request so a restarted screen keeps looping; each call starts one
        // more thread.
        stopRequested = false;
        (new Thread(this)).start();
    }
    
    public final void run() {
        while (true) {
            // Hidden or paused: yield and retry instead of sleeping; the stop flag is not looked
            // at on this path.
            if (!isShown() || paused) {
                try { Thread.yield(); }
                catch (Exception e) { }
                continue;
            }
            // Ticking and painting under the scene's lock keeps other code that locks the same
            // object from changing it mid-frame.
            synchronized(scene){
                scene.tick();
                if(!skipFlush) this.flushGraphics();
            }
            try { Thread.sleep(20L); } catch (Exception e) { }
            
            // Checked only after a full tick and sleep, so one more frame can run after the flag
            // is set.
            if (stopRequested) {
                scene.deactivate();
                return;
            }
        }
    }
    
    public final void flushGraphics() {
        // Paint into the back buffer first; the blit then copies the whole buffer to the display
        // origin.
        scene.paint(backGraphics);
        buffer.blitToScreen(0, 0);
        
    }
    
    final protected void showNotify() {
        // Marks the scene for a full repaint each time the canvas becomes visible again.
        scene.invalidate();
    }
    
    final protected void hideNotify() {
    }
    
    // maps a device key code to the bit reported by getKeyStates()
    private static int keyToMask(int key) {
        // Unknown codes give 0 and leave keyStates unchanged; codes -12 and -4 share bit 0x04.
        int mask = 0;
        switch (key) {
        // negative device codes:
        case -62 : mask = 0x80;  break;
        case -61 : mask = 0x40;  break;
        case -60 : mask = 0x20;  break;
        case -59 : mask = 0x10;  break;
        case -26 : mask = 0x01;  break;
        case -12 :
        case -4  : mask = 0x04;  break;
        case -8  : mask = 0x08;  break;
        case -1  : mask = 0x02;  break;
        
        case '#' : mask = 0x200; break;
        case '*' : mask = 0x100; break;
        
        // numeric keys:
        case '0': mask = 0x400;   break;
        case '1': mask = 0x800;   break;
        case '2': mask = 0x1000;  break;
        case '3': mask = 0x2000;  break;
        case '4': mask = 0x4000;  break;
        case '5': mask = 0x8000;  break;
        case '6': mask = 0x10000; break;
        case '7': mask = 0x20000; break;
        case '8': mask = 0x40000; break;
        case '9': mask = 0x80000; break;
        
        default:
        }
        return mask;
    }
    
    public final int getKeyStates() {
        // Read-and-clear: a second call straight after returns 0 unless a key arrived in between.
        int ks = keyStates;
        keyStates = 0;
        return ks;
    }
    
    private void addKeyState(int mask) {
        keyStates |= mask;
    }
    
    final protected void keyPressed(int key) {
        addKeyState(keyToMask(key));
    }
    final protected void keyRepeated(int key) {
        // Repeats count as fresh presses, so holding a key sets its bit again after each read.
        keyPressed(key);
    }
    protected final void keyReleased(int key) { }
}
