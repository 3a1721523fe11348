/*
 * Builds a static key-to-text table from key=value lines read at path; localize returns the mapped
 * text, or a copy of id when nothing was loaded or the value is empty.
 */
package nordevo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

final class Localizer {
	
	private static Hashtable table;

	public Localizer(String path) {
		try {
			table = new Hashtable();
			Vector v = Resources.readLines(path);
			// Walking the lines backwards makes the earliest line win for a duplicate key.
			for (int i = v.size() - 1; i >= 0; i--) {
				String pair = (String) v.elementAt(i);
				int pos = pair.indexOf('=', 0);
				if (pos != -1) {
					table.put(new String(pair.substring(0, pos)), new String(pair.substring(pos + 1, pair.length())));
				}
			}
		} catch (IOException e) { }
	}

	public static String localize(String id) {
		if (table == null) {
			return new String(id);
		}
		String val = (String) table.get(id);
		if (val != null && !val.equals("")){
			return new String(val);
		}
		return new String(id);
	}
}
