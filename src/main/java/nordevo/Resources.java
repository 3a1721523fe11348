/*
 * Reads a bundled text resource into a Vector of line strings, dropping carriage returns so LF and
 * CRLF files give the same lines.
 */
package nordevo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

final class Resources {

	/** Reads a UTF-8 text file of the program into its lines, without the line breaks. */
	public static Vector readLines(String path) throws IOException {
		InputStream in = Resources.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException(path);
		}
		InputStreamReader reader = new InputStreamReader(in, "UTF-8");
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		try {
			int ch;
			while ((ch = reader.read()) != -1) {
				if (ch == '\n') {
					lines.addElement(line.toString());
					line.setLength(0);
				} else if (ch != '\r') {
					line.append((char) ch);
				}
			}
		} finally {
			reader.close();
		}
		// Keeps a final line that lacks a trailing newline; a file ending in a newline adds no
		// empty last line.
		if (line.length() > 0) {
			lines.addElement(line.toString());
		}
		return lines;
	}
}
