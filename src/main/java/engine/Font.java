package engine;

import javax.microedition.lcdui.Graphics;

/** A text face drawn in one colour, here the phone's own font. */
public final class Font {

	/** the height of a line of text */
	public int height;

	private javax.microedition.lcdui.Font face;
	private int color;

	public Font(javax.microedition.lcdui.Font face, int color) {
		this.face = face;
		this.color = color;
		height = face.getHeight();
	}

	public final int stringWidth(String s) {
		return face.stringWidth(s);
	}

	public final int charWidth(char ch) {
		return face.charWidth(ch);
	}

	/** Draws <code>s</code> with (x, y) the top left of the text. */
	public final void drawString(Graphics g, int x, int y, String s) {
		g.setFont(face);
		g.setColor(color);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
