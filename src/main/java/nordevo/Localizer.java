package nordevo;

import nordevo.Resources;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

final class Localizer {
	
	private static Hashtable table;

	public Localizer(String path) {
		try {
			Vector v;
			int pos;
			table = new Hashtable();
			for (int i = (v = Resources.readLines(path)).size() - 1; i >= 0; i--) {
				String pair;
				if ((pos = (pair = (String) v.elementAt(i)).indexOf('=', 0)) != -1) {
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
