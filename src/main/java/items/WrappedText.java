/*
 * List item showing word-wrapped text, optionally centred. update splits the text into lines that
 * fit the item width, records their start offsets and sets the height from the line count; paint
 * then draws only the lines inside the owner's view. It consumes no keys and never asks for a
 * repaint.
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import platform.ItemList;
import platform.ListItem;

public final class WrappedText
extends ListItem
{
    public byte align = 0;
    public String text;
    public int clipTop;
    public Vector lineOffsets;

    public WrappedText(ItemList l, String t) {
        super(l);
        needsBackground = true;
        text = t;
    }

    public final void update() {
        int s = 0;
        int n = text.length();
        lineOffsets = new Vector();
        lineOffsets.addElement(new Integer(0));
        // Captured at update time; paint skips lines starting above it even after the view moves.
        clipTop = owner.viewY;
        int next;
        for (; s < n; s = next) {
            int i = 0;
            int w = 0;
            next = 0;
            boolean wrapped = false;
            while (w < width) {
                if (s + i >= n) {
                    lineOffsets.addElement(new Integer(text.length()));
                    height = (lineOffsets.size() - 1) * font.height;
                    return;
                }
                char ch = text.charAt(s + i);
                if (ch != '\n') {
                    // remember the position after the last space or slash as a break point
                    if (ch == ' ' || ch == '/') {
                        next = s + i + 1;
                        wrapped = true;
                    }
                    w += font.charWidth(ch);
                    i++;
                    continue;
                }
                wrapped = true;
                if ((next = s + i + 1) < n) {
                    ch = text.charAt(next);
                }
                if (ch == '\r') next++;
                break;
            }
            // No space, slash or newline: the line is cut two characters before the overflow, so
            // overflow at i = 10 gives an 8-character line, and at least 1.
            if (!wrapped) next = s + Math.max(i - 2, 1);
            lineOffsets.addElement(new Integer(next));
        }
        height = (lineOffsets.size() - 1) * font.height;
    }

    public final void paint(Graphics g) {
        int y = this.y;
        int vy0 = owner.viewY, vy1 = owner.viewY + owner.viewHeight;
        int n = lineOffsets.size();
        for (int ln = 1; ln < n; ln++) {
            y += font.height;
            // y is the bottom of line ln; lines above the view are skipped and the loop stops at
            // the first line below it.
            if (y < vy0) continue;
            if (y > vy1) return;
            int s = ((Integer)lineOffsets.elementAt(ln - 1)).intValue();
            int e = ((Integer)lineOffsets.elementAt(ln)).intValue();
            String l = text.substring(s, e);
            int i;
            for (i = e - s - 1; i > 0 && (l.charAt(i) == '\n' || l.charAt(i) == '\r'); i--);
            l = l.substring(0, i + 1);
            int px = this.x;
            // align 1 trims and centres the line, any other value draws it flush left; the shift
            // applies after the subtraction, giving (width - textWidth) / 2.
            switch (align) { case 1:
                l = l.trim(); px += width - font.stringWidth(l) >> 1; break;
            }
            // Lines whose top lies above clipTop are counted but not drawn.
            if (y - font.height < clipTop) continue;
            font.drawString(g, px, y - font.height, l);
        }
    }

    public final boolean onKey(int key) {
        return false;
    }

    public final boolean needsRepaint() {
        return false;
    }
}
