/*
 * Tests the date picker's keys both through the running program, pressing handset keys, and
 * directly, calling onKey on pickers that are never added or painted. after() turns a short key
 * script into the picker's key bits: left 0x40, right 0x80, up 0x10, down 0x20, and each digit d
 * as 0x400 shifted left by d, so '3' gives 0x2000.
 */
package nordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import items.DatePicker;

public class DatePickerTest {

	private static ListScreen list;

	@BeforeClass
	public static void start() {
		list = Phone.start();
	}

	private static String date(DatePicker date) {
		return date.day + "." + date.month + "." + date.year;
	}

	/** A date picker of the list at day.month.year, on its day field, after the keys: &lt; &gt; for left and
	 * right, + - for up and down, and digits. */
	private static String after(int day, int month, int year, String keys) {
		// With no sprites: these pickers only take keys and are never painted.
		DatePicker date = new DatePicker(list, "/", null, null, null, null, null, null);
		date.day = day;
		date.month = month;
		date.year = year;
		for (int i = 0; i < keys.length(); i++) {
			char key = keys.charAt(i);
			date.onKey(key == '<' ? 0x40 : key == '>' ? 0x80 : key == '+' ? 0x10 : key == '-' ? 0x20 : 0x400 << (key - '0'));
		}
		return date(date);
	}

	@Test
	public void startsAtTodayAndTheKeysChooseAFieldAndChangeIt() {
		// From the first check box, four steps down pass the second check box and both sprites to
		// the date picker.
		for (int i = 0; i < 4; i++) {
			Phone.press(Phone.DOWN);
		}
		DatePicker date = (DatePicker) list.getFocusedItem();
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.DAY_OF_MONTH) + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.YEAR),
				date(date));
		synchronized (list) {
			date.day = 15;
			date.month = 6;
			date.year = 2001;
		}
		// Traced: up on the day makes 16, right moves to the month, down makes 5, right moves to
		// the year, up makes 2002.
		Phone.press(Phone.UP);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.UP);
		assertEquals("16.5.2002", date(date));
		// Left goes back to the month; 0 and 2 type month 2, where day 16 still fits.
		Phone.press(Phone.LEFT);
		Phone.press('0');
		Phone.press('2');
		// two digits moved on to the year
		Phone.press('1');
		Phone.press('9');
		Phone.press('9');
		Phone.press('6');
		assertEquals("16.2.1996", date(date));
	}

	@Test
	public void upAndDownKeepTheDayInTheMonthAndTheYearIn1900To2003() {
		// Day 31 is cut to the new month's last day: February 2000 is a leap year and gives 29,
		// 1900 is not and gives 28, June gives 30.
		assertEquals("29.2.2000", after(31, 1, 2000, ">+"));
		assertEquals("28.2.1900", after(31, 3, 1900, ">-"));
		assertEquals("29.2.2004", after(31, 3, 2004, ">-"));
		assertEquals("30.6.2001", after(31, 5, 2001, ">+"));
		// left from the day is the year
		assertEquals("28.2.2001", after(29, 2, 2000, "<+"));
		// At the lower ends nothing wraps: day 1, month 1 and year 1900 stay put when stepped
		// down, as do 31, 12 and 2003 when stepped up.
		assertEquals("1.1.1900", after(1, 1, 1900, "->->-"));
		assertEquals("31.12.2003", after(31, 12, 2003, "+>+>+"));
		// right from the year is the day
		assertEquals("2.1.2001", after(1, 1, 2001, ">>>+"));
	}

	@Test
	public void digitsTypeAFieldAndTwoMoveToTheNext() {
		// Two digits for the day, two for the month, four for the year.
		assertEquals("25.11.1999", after(1, 1, 2001, "25111999"));
		// a fifth digit starts the year again
		assertEquals("25.11.2003", after(1, 1, 2001, "251119992003"));
		// Month 13 is held at 12 and month 0 raised to 1; a typed February also cuts day 31 to 29
		// in 2000.
		assertEquals("31.12.2000", after(31, 1, 2000, ">13"));
		assertEquals("29.2.2000", after(31, 1, 2000, ">02"));
		assertEquals("31.1.2000", after(31, 5, 2000, ">00"));
	}

	@Test
	public void nothingChangesWhileEditingIsDisabled() {
		// Palette.instance is shared with the running program, so the finally block puts the flag
		// back for the other tests.
		Palette.instance.editingDisabled = true;
		try {
			assertEquals("15.6.2001", after(15, 6, 2001, "+>+5"));
			// A disabled picker reports the key as not taken, leaving it to the list.
			assertFalse(new DatePicker(list, "/", null, null, null, null, null, null).onKey(0x10));
		} finally {
			Palette.instance.editingDisabled = false;
		}
	}
}
