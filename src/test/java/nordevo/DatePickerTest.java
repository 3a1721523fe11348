package nordevo;

import static org.junit.Assert.assertEquals;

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

	@Test
	public void startsAtTodayAndTheKeysChooseAFieldAndChangeIt() {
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
		Phone.press(Phone.UP);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.UP);
		assertEquals("16.5.2002", date(date));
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
}
