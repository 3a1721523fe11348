/*
 * List item for editing a day/month/year date, starting from the current date. Key bits from
 * GameScreen move between the three fields, step the active value up or down, or type digits into
 * it, and changes clamp the day to the length of the chosen month. The field index doubles as
 * focus state: needsRepaint sets it to -1 when the item loses focus and back to 0 when focus
 * returns, and paint highlights the field whose index matches. No key is handled while the shared
 * palette's editingDisabled flag is set.
 */
package items;

import java.util.Calendar;

import javax.microedition.lcdui.Graphics;

import nordevo.Palette;
import platform.ItemList;
import platform.ListItem;

public final class DatePicker
extends ListItem
{
    public String separator;
    public int day, month, year;
    /**
     * field is 0 day, 1 month, 2 year or -1 unfocused; digitCount counts digits typed into the
     * current field; cursorX is the running x position while painting.
     */
    private int field, digitCount,cursorX;
    private boolean changed;
    public engine.Sprite dayIconFill, dayIconLeft, monthIconLeft, dayIconMid, dayIconRight , monthIconFill ;

    public DatePicker(ItemList l, String s, engine.Sprite dayIconLeft, engine.Sprite dayIconMid, engine.Sprite dayIconFill, engine.Sprite dayIconRight,engine.Sprite monthIconLeft,engine.Sprite monthIconFill) {
        super(l);
        separator = s;
        Calendar now=Calendar.getInstance();
        day = now.get(Calendar.DAY_OF_MONTH);
        // Calendar months run 0-11; the picker stores 1-12, which is why every daysInMonth call
        // passes month - 1.
        month = now.get(Calendar.MONTH) + 1; // 0 - based
        year = now.get(Calendar.YEAR);
        field = 0; // day
        this.dayIconLeft = dayIconLeft;
        this.dayIconMid = dayIconMid;
        this.dayIconFill = dayIconFill;
        this.dayIconRight = dayIconRight;
        this.monthIconLeft = monthIconLeft;
        this.monthIconFill = monthIconFill;
        
    }

    /**
     * Height follows the sprite used for the field backgrounds.
     */
    public final void update() { this.height = dayIconLeft.frameHeight; }

    public final boolean onKey(int key) {
       //editing disabled
       if(Palette.instance.editingDisabled){
           changed = false;
           return false;
       }
       
       int d = -1;//digit
        // Field moves are tested before the step keys, so a mask with several bits acts on the
        // first match only.
        if ((key & 0x40) != 0) { // previous field
            moveField(-1);
            changed = true;
            return true;
        }
        if ((key & 0x80) != 0) { // next field
            moveField(+1);
            changed = true;
            return true;
        }
        if ((key & 0x20) != 0) { // decrease
            // Day stops at 1 instead of wrapping.
            if (field == 0) {
                if (day != 1) day--;
                changed = true;
                return true;
            }
            if (field == 1) {
                // Month stops at 1; the day is then cut to the new month, e.g. 31 March stepped
                // down gives 28 February, or 29 in a leap year.
                if (month - 1 != 0) {
                	month--;
                    if (day > daysInMonth(month - 1, year)) day = daysInMonth(month - 1, year);
                }
                changed = true;
                return true;
            }
            // Year field: stops at 1900; stepping away from a leap year also cuts 29 February to
            // 28.
            if (year != 1900) {
                year--;
                if (day > daysInMonth(month - 1, year)) day = daysInMonth(month - 1, year);
            }
            changed = true;
            return true;
        }
        else if ((key & 0x10) != 0) { // increase
            int days = daysInMonth(month - 1, year);
            if (field == 0) {
                if (day < days) day++;
                changed = true;
                return true;
            }
            if (field == 1) {
                if (month - 1 < 11) {
                    month++;
                    if (day > daysInMonth(month - 1, year)) day = daysInMonth(month - 1, year);
                }
                changed = true;
                return true;
            }
            // Stepping stops at this bound; typed digits are not checked against it.
            if (year < 2003)  {
                year++;
                if (day > daysInMonth(month - 1, year)) day = daysInMonth(month - 1, year);
            }
            changed = true;
            return true;
        }
        // numeric key bits as produced by GameScreen
        switch (key) {
        case 0x400: d = 0; break;
        case 0x800: d = 1; break;
        case 0x1000: d = 2; break;
        case 0x2000: d = 3; break;
        case 0x4000: d = 4; break;
        case 0x8000: d = 5; break;
        case 0x10000: d = 6; break;
        case 0x20000: d = 7; break;
        case 0x40000: d = 8; break;
        case 0x80000: d = 9; break;
        }
        if (d != -1) {
            // Two digits complete a day or month and move to the next field; the first digit alone
            // replaces the value, so 0 then 7 gives 7, shown as 07.
            digitCount++;
            switch (field) {
            case 0:
                if (digitCount == 1) day = d;
                else if (digitCount == 2) {
                    digitCount = 0;
                    day = day * 10 + d;
                    moveField(+1);
                }
                break;
            case 1:
                if (digitCount == 1) {
                    month = d;
                    break;
                }
                if (digitCount == 2) {
                    digitCount = 0;
                    month = month * 10 + d;
                    moveField(+1);
                }
                // Reached only after the second digit, since the first breaks out early; typing 1
                // then 5 gives 15, clamped to 12.
                if (month < 1) month = 1;
                else if (month > 12) month = 12;
                break;
            case 2:
                // The year takes up to four digits: 1, 9, 9, 5 builds 1, 19, 199, 1995, and a
                // fifth digit starts a new year from that digit; this field never advances by
                // itself.
                if (digitCount == 1) year = d;
                else {
                    if (digitCount > 4) {
                        digitCount = 1;
                        year = d;
                    }
                    else year = year * 10 + d;
                }
                break;
            }
            // Runs after every digit, on partly typed values, so the day can be cut while a month
            // or year is still being entered.
            int days = daysInMonth(month - 1, year);
            if (day > days) day = days;
            changed = true;
            return true;
        }
        return false;
    }
    private static boolean isLeapYear(int year)
    {
        // Gregorian rule: divisible by 4, except centuries not divisible by 400; 2000 is leap,
        // 1900 is not.
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }
    // 0 - 11
    private static int daysInMonth(int m, int y) {
        
       // Takes a 0-based month: indexes 3, 5, 8 and 10 are the 30-day months, and 1 (February)
       // depends on the year.
       int days = 31;
       switch(m){
    	   case 1: days=(isLeapYear(y)) ? 29 : 28 ; break;
    	   case 3 : case 5: case 8: case 10: days=30; break;
    	   default: break;
    	   
       }
       return days;
    }

    public final boolean needsRepaint() {
        if (isFocused()) {
            // Regaining focus always starts on the day field.
            if (field == -1)
                field = 0;
            if (changed) {
                // The flag is consumed here, so each change yields one repaint.
                changed = false; 
                return true;
            }
        }
        else 
        	field = -1;
        return false;
    }

    public final void paint(Graphics g) {
        // Each field is a box twice its text width: a cap sprite, a one-pixel-per-step fill strip,
        // an end cap and, on the active field, a highlighted set drawn over it, then the text
        // centred inside.
        String s = twoDigits(day);
        int w = font.stringWidth(s) * 2;
        // The first separator sits just past the day box; cursorX then moves two separator widths
        // on to start the month box.
        cursorX = this.x + w + font.stringWidth("/");
        dayIconMid.draw(g,0,0,this.x,this.y);
        // The fill loop runs zero times when the caps together are wider than the box.
        for(int i =0 ; i < (w - dayIconLeft.frameWidth - dayIconMid.frameWidth);i++){
     	   dayIconFill.draw(g, 0, 0, this.x + dayIconMid.frameWidth + i, this.y);
        }
        dayIconLeft.draw(g,0,0,this.x + w - dayIconLeft.frameWidth,this.y);
        if (field == 0) {
        	monthIconLeft.draw(g,0,0,this.x,this.y);
            for(int i =0 ; i < (w - dayIconRight.frameWidth - monthIconLeft.frameWidth);i++){
         	   monthIconFill.draw(g, 0, 0, this.x + monthIconLeft.frameWidth + i, this.y);
            }
            dayIconRight.draw(g,0,0,this.x + w - dayIconRight.frameWidth,this.y);
        }
        font.drawString(g, this.x+(w - font.stringWidth(s)) / 2 + 1, this.y+(this.height - font.height)/  2, s);
        Palette.instance.separatorFont.drawString(g, cursorX, this.y+(this.height - font.height) / 2,this.separator);
        s = twoDigits(month);
        w = font.stringWidth(s) * 2;
        cursorX += 2*font.stringWidth(this.separator);
        dayIconMid.draw(g,0,0,cursorX,this.y);
        for(int i =0 ; i < (w - dayIconLeft.frameWidth - dayIconMid.frameWidth);i++){
     	   dayIconFill.draw(g, 0, 0, cursorX + dayIconMid.frameWidth + i, this.y);
        }
        dayIconLeft.draw(g,0,0,cursorX + w - dayIconLeft.frameWidth,this.y);
        if (field == 1) {
        	monthIconLeft.draw(g,0,0,cursorX,this.y);
            for(int i =0 ; i < (w - dayIconRight.frameWidth - monthIconLeft.frameWidth);i++){
         	   monthIconFill.draw(g, 0, 0, cursorX + monthIconLeft.frameWidth + i, this.y);
            }
            dayIconRight.draw(g,0,0,cursorX + w - dayIconRight.frameWidth,this.y);
        }
        font.drawString(g, cursorX + (w - font.stringWidth(s)) / 2+1,this.y+ (this.height - font.height) / 2, s);
        // The second separator goes one separator width past the month box, and the year box
        // starts three separator widths after that box.
        Palette.instance.separatorFont.drawString(g, cursorX+Palette.instance.separatorFont.stringWidth(this.separator) + w,this.y+ (this.height - font.height) / 2, this.separator );
        cursorX += 3*font.stringWidth(this.separator)+w;
        // Year is not padded, so a shorter year gives a narrower box.
        s = Integer.toString(year);
        w = font.stringWidth(s) * 2;
        dayIconMid.draw(g,0,0,cursorX,this.y);
        for(int i =0 ; i < (w - dayIconLeft.frameWidth - dayIconMid.frameWidth);i++){
     	   dayIconFill.draw(g, 0, 0, cursorX + dayIconMid.frameWidth + i, this.y);
        }
        dayIconLeft.draw(g,0,0,cursorX + w - dayIconLeft.frameWidth,this.y);
        if (field == 2) {
        	monthIconLeft.draw(g,0,0,cursorX,this.y);
            for(int i =0 ; i < (w - dayIconRight.frameWidth - monthIconLeft.frameWidth);i++){
         	   monthIconFill.draw(g, 0, 0, cursorX + monthIconLeft.frameWidth + i, this.y);
            }
            dayIconRight.draw(g,0,0,cursorX + w - dayIconRight.frameWidth,this.y);
        }
        font.drawString(g, cursorX + (w - font.stringWidth(s)) / 2+1,this.y+ (this.height - font.height) / 2, s);
    }

    private void moveField(int d) {
        digitCount = 0;
        field = field + d;
        // Wraps both ways: back from day reaches year, forward from year reaches day, and from -1
        // back gives 2; the digit count restarts.
        field = (field < 0) ? 2 : field % 3;
    }

    private static String twoDigits(int x) {
        String s = Integer.toString(x);
        // Pads single digits, e.g. 7 becomes "07".
        if (x < 10) s = "0" + s;
        return s;
    }
}
