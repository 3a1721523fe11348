package engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A sheet of equal frames in <code>rows</code> by <code>columns</code>, drawn one frame at a time. */
public final class Sprite {

	public int frameWidth;
	public int frameHeight;
	public int columns;
	public int rows;

	private Image sheet;

	public Sprite(Image sheet, int columns, int rows) {
		this.sheet = sheet;
		this.columns = columns;
		this.rows = rows;
		frameWidth = sheet.getWidth() / columns;
		frameHeight = sheet.getHeight() / rows;
	}

	public final void draw(Graphics g, int row, int column, int x, int y) {
		drawFrame(g, row, column, x, y, javax.microedition.lcdui.game.Sprite.TRANS_NONE);
	}

	/** Draws the frame mirrored left to right. */
	public final void drawFlipped(Graphics g, int row, int column, int x, int y) {
		drawFrame(g, row, column, x, y, javax.microedition.lcdui.game.Sprite.TRANS_MIRROR);
	}

	private void drawFrame(Graphics g, int row, int column, int x, int y, int transform) {
		g.drawRegion(sheet, column * frameWidth, row * frameHeight, frameWidth, frameHeight, transform, x, y,
				Graphics.TOP | Graphics.LEFT);
	}
}
