/*
 * List item showing an icon followed by word-wrapped text, optionally working as a checkbox.
 * update splits the text into line start offsets that fit the width left after the icon and
 * margins, and sets the height to the taller of the icon and the text lines. paint draws each line
 * and picks the icon frame and palette font from focus and toggle state. update must run before
 * paint, since paint reads lineOffsets.
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import engine.Sprite;
import nordevo.Palette;
import platform.ItemList;
import platform.ListItem;

public final class ToggleText
extends ListItem
{
    private Sprite icon;
    public boolean changed;
    public boolean checkBox;
    public boolean toggled;
    /**
     * Line start offsets with the text length appended last, so line k spans elements k-1 to k.
     */
    public Vector lineOffsets;
    public int marginLeft, marginRight;
    private String text;
    public ToggleText(ItemList l, int ic, String t, Sprite icon) {
        super(l);
        text = t;
        this.icon = icon;
    }

    public final void update() {
        int s = 0;
        int n = text.length();
        lineOffsets = new Vector();
        lineOffsets.addElement(new Integer(0));
        int next;
        for (; s < n; s = next) {
            int i = 0;
            int w = 0;
            next = 0;
            boolean wrapped = false;
            // Characters are measured until the line is full; the last space or slash seen becomes
            // the break point.
            while (w < width - icon.frameWidth - marginRight - marginLeft) {
                if (s + i >= n) {
                    lineOffsets.addElement(new Integer(text.length()));
                    // Text ended: height is the icon height if larger, else line count times font
                    // height plus 2.
                    height = (icon.frameHeight > (lineOffsets.size()-1) * font.height )? icon.frameHeight:((lineOffsets.size()-1) * font.height+2);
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
                // A newline ends the line; the next line starts after it, and after a following
                // carriage return too.
                wrapped = true;
                if ((next = s + i + 1) < n) {
                    ch = text.charAt(next);
                }
                if (ch == '\r') next++;
                break;
            }
            // No break point: the line is cut two characters before the overflow, but always keeps
            // at least one character so the loop moves on.
            if (!wrapped) next = s + Math.max(i - 2, 1);
            lineOffsets.addElement(new Integer(next));
        }
        height = (icon.frameHeight > (lineOffsets.size()-1) * font.height )? icon.frameHeight:((lineOffsets.size()-1) * font.height+2);
    }

    public final boolean onKey(int key) {
        
        // toggles on key bits 0x01, 0x02 or the '5' key
        if (checkBox && ((key & 0x1) != 0 || (key & 0x2) != 0 || (key & 0x8000) != 0)) {
            // Only checkbox items react; bit 0x01, 0x02 or the '5' bit 0x8000 flips the state.
            toggled = !toggled;
            changed = true;
            return true;
        }
        return false;
    }

    public final boolean needsRepaint() {
        if (checkBox && changed)
            return true;
        return false;
    }

    public final void paint(Graphics g) {
        int n = lineOffsets.size();
        // Text starts after both margins and the icon.
        int x = this.x + marginLeft+marginRight + icon.frameWidth;
        int vy0 = owner.viewY, vy1 = owner.viewY + owner.viewHeight;

        int y = this.y, y2 = y;
        // A taller icon pushes the text down to centre it; otherwise the icon drops 2 pixels,
        // matching the 2 added to the height in update.
        if (icon.frameHeight > font.height)
            y += (icon.frameHeight - font.height) / 2;
        else{
        	y2+=2;
        }
        
        if (checkBox) {
            if (isFocused()) {
                if (toggled) {
                    // Icon column by state: 1 focused and toggled, 2 focused and clear, 3 toggled,
                    // 0 clear; drawn only when its bottom edge lies inside the view.
                    if(y2+icon.frameHeight>=vy0 && y2+icon.frameHeight<=vy1) icon.draw(g, 0, 1, this.x + marginLeft, y2);
                    // paint reassigns the item's font, so the next update measures with the font
                    // chosen here.
                    font=Palette.instance.focusedFont;
                    // Clearing changed only while focused stops further repaint requests.
                    changed=false;
                }
                else {
                    if(y2+icon.frameHeight>=vy0 && y2+icon.frameHeight<=vy1) 
                    	icon.draw(g, 0, 2 , this.x+ marginLeft, y2);
                    font=Palette.instance.focusedFont;
                    changed=false;
                }
            }
            else if (toggled) {
                if(y2+icon.frameHeight>=vy0 && y2+icon.frameHeight<=vy1) 
                	icon.draw(g, 0, 3, this.x + marginLeft, y2);
                font=Palette.instance.checkedFont;
            }
            else{
            	
                if(y2+icon.frameHeight>=vy0 && y2+icon.frameHeight<=vy1) 
                	icon.draw(g, 0, 0, this.x + marginLeft, y2);
                font=Palette.instance.normalFont;
            }
        }
        else {
        	
            // Plain items use column 1 when focused and 0 otherwise, with no view test.
            if (isFocused()) {
            	font=Palette.instance.focusedFont;
            	icon.draw(g, 0, 1, this.x + marginLeft, y2);
            }
            else{
            	font=Palette.instance.normalFont;
            	icon.draw(g, 0, 0, this.x + marginLeft, y2);
            }
        }
        for (int ln = 1; ln < n; ln++) {
            y += font.height;
            // Only checkbox items skip lines outside the view; y is the line's bottom and text is
            // drawn one font height above it.
            if (checkBox && y < vy0) continue;
            if (checkBox && y > vy1) return;
            int s = ((Integer)lineOffsets.elementAt(ln - 1)).intValue();
            int e = ((Integer)lineOffsets.elementAt(ln)).intValue();
            String l = text.substring(s, e);
            int i;
            // Trailing newline and carriage-return characters are cut, but the first character is
            // always kept.
            for (i = e - s - 1; i > 0 && (l.charAt(i) == '\n' || l.charAt(i) == '\r'); i--);
            l = l.substring(0, i + 1);
            font.drawString(g, x, y - font.height, l);   
        }

    }
}
