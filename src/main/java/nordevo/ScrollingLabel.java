package nordevo;

import engine.Scene;
import platform.ItemList;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabel implements Scene {
	
	/** the maximum value of <code>scrollOffset</code> */
	public int scrollRange;

	/** clip width used when drawing the fixed bar */
	public int clipWidth;
	
	/** delay of the timer started by <code>activate</code>, as millis */
	public int delay;
	
	/** actual width and height; content is padded by <code>padding</code> */
	public int width;
	public int height;
	
	public int padding;

	public int x;
	public int y;
	
	/** width of the moving bar */
	public int barWidth;

	/** if the label needs to be repainted */
	public boolean dirty;
	
	/** if true, a static bar is drawn instead of a moving one */
	public boolean fixed;
	
	/** timer for the activation delay */
	private Timer timer = new Timer();
	
	/** horizontal offset of the moving bar */
	private int scrollOffset;

	/** text drawn once on the next paint */
	public static String pendingText = "";

	/** position of the next pending text, advanced by a line after each one */
	public static int pendingX;
	
	public ScrollingLabel(int width, int height, int padding, boolean dirty, boolean fixed, int barWidth) {
		this.width = width;
		this.height = height;
		this.padding = padding;
		scrollRange = this.width - (this.padding << 1) - 2;
		clipWidth = 0;
		scrollOffset = 0;
		this.fixed = fixed;
		this.barWidth = barWidth;
	}

	public final void activate() {
		ItemList.display.scene = this;
		clipWidth = 0;
		dirty = true;
		timer.schedule(new TimerTask() {
			
			public final void run() {
			}
		}, delay);
	}

	public final void deactivate() { }

	public final void invalidate() {
		dirty = true;
	}

	public final void paint(Graphics g) {
		if (pendingText != "") {
			Palette.instance.font.drawString(g, 10, pendingX, pendingText);
			pendingText = "";
			pendingX += Palette.instance.font.height;
		}
		if (fixed) {
			if (dirty) {
				g.setColor(0x464646);
				g.fillRect(x, y, width - 1, height - 1);
				g.setColor(0x898989);
				g.drawRect(x, y, width - 1, height - 1);
				g.setClip(x + padding + 1, y + padding + 1, clipWidth, height - (padding << 1) - 2);
				g.setColor(0xFFFFFF);
				g.fillRect(x + padding + 1, y + padding + 1, width - (padding << 1) - 2, 1);
				g.setColor(0xD37400);
				g.fillRect(x + padding + 1, y + padding + 1 + 1, width - (padding << 1) - 2, 1);
				g.setColor(0xD37400);
				g.fillRect(x + padding + 1, y + padding + 1 + 2, width - (padding << 1) - 2, 1);
				g.setColor(0xFFB437);
				g.fillRect(x + padding + 1, y + padding + 1 + 3, width - (padding << 1) - 2, 1);
				g.setClip(0, 0, 132, 176);
				dirty = false;
			}
		} else {
			g.setColor(0);
			g.fillRect(x, y, width - 1, height - 1);
			g.setColor(0);
			g.drawRect(x, y, width - 1, height - 1);
			g.setClip(x + padding + 1, y + padding + 1, width - (padding << 1) - 2, height - (padding << 1) - 2);
			g.setColor(0xCDBA9C);
			g.fillRect(x + padding + 1 + scrollOffset, y + padding + 1, barWidth, 1);
			g.setColor(0xCDBA9C);
			g.fillRect(x + padding + 1 + scrollOffset, y + padding + 1 + 1, barWidth, 1);
			g.setColor(0xCDBA9C);
			g.fillRect(x + padding + 1 + scrollOffset, y + padding + 1 + 2, barWidth, 1);
			g.setColor(0xCDBA9C);
			g.fillRect(x + padding + 1 + scrollOffset, y + padding + 1 + 3, barWidth, 1);
		}
		Palette.instance.redrawPending = false;
	}

	public final void tick() {
		if (!fixed) {
			scrollOffset += 5;
			if (scrollOffset > scrollRange) {
				scrollOffset = -barWidth + padding;
			}
		}
	}
}
