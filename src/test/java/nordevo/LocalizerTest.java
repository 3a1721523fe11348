/*
 * Checks that localize returns a key's text from the loaded file, its id for an unknown key, and
 * only ids after a file that cannot be found.
 */
package nordevo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocalizerTest {

	@Test
	public void givesTheValueOrElseTheId() {
		new Localizer("/localizer-test.txt");
		assertEquals("Hello, world", Localizer.localize("greeting"));
		assertEquals("1+1=2", Localizer.localize("sum"));
		assertEquals("empty", Localizer.localize("empty"));
		assertEquals("missing", Localizer.localize("missing"));

		// The new, failed load also drops the texts loaded before.
		new Localizer("/no-such-file.txt");
		assertEquals("greeting", Localizer.localize("greeting"));
	}
}
