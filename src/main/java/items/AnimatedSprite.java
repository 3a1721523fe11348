/*
 * List item that draws one frame of a sprite sheet, with an optional centred label, and can cycle
 * through the frames. Frames are addressed by row and column. The repaint check advances the
 * column every fifth call and wraps into the next row, so the owning list must call needsRepaint
 * once per tick for the animation to move.
 */
package items;

import javax.microedition.lcdui.Graphics;

import engine.Font;
import engine.Sprite;
import platform.ItemList;
import platform.ListItem;

public final class AnimatedSprite
extends ListItem
{
    public Sprite sprite;
    public int frameRow, frameColumn;
    public boolean animating;
    public boolean flipped;
    /**
     * When set and the item is focused, the frame one column to the right is drawn instead.
     */
    public boolean focusFrame;
    private int tickCounter;
    private String label;
    public Font labelFont;

    public AnimatedSprite(ItemList l, Sprite s, int f0, int f, boolean h, String lab) {
        super(l);
        
        sprite = s;
        frameRow = f0; frameColumn = f;
        height = s.frameHeight;
        width = s.frameWidth;
        focusFrame = h;
        label = lab;
    }

    public final void update() { }

    public final void paint(Graphics g) {
        if (focusFrame && isFocused())
            sprite.draw(g, frameRow, frameColumn + 1, x, y);
        else {
            if (flipped) {
            	int clip_x=g.getClipX();
            	int clip_y=g.getClipY();
            	int clip_width=g.getClipWidth();
            	int clip_height=g.getClipHeight();

            	// Flipped drawing is clipped to the owner's visible view, then the caller's clip
            	// is restored so later items are unaffected.
            	g.setClip(owner.viewX, owner.viewY, owner.viewWidth, owner.viewHeight);
            	sprite.drawFlipped(g, frameRow, frameColumn, x, y);
            	
            	g.setClip(clip_x, clip_y, clip_width, clip_height);
            }
            else
            	sprite.draw(g, frameRow, frameColumn, x, y);
        }
        // Focused labels use labelFont, which must then be set; otherwise the item's own font is
        // used, and both are centred in the frame box.
        if (label != null)
            if (isFocused())
                labelFont.drawString(g, x + (width - labelFont.stringWidth(label)) / 2, y + (height - labelFont.height) / 2, label);
            else
                font.drawString(g, x + (width - font.stringWidth(label)) / 2, y + (height - font.height) / 2, label);
    }

    public final boolean needsRepaint() {
        if (animating) {
            // advance one frame every fifth tick
            if ((tickCounter = (tickCounter + 1) % 5) == 0) {
                if (++frameColumn >= sprite.columns) {
                    frameColumn = 0;
                    if (++frameRow >= sprite.rows)
                        frameRow = 0;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onKey(int key) { return false; }
}
