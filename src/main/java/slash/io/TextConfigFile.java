/*
 * Reads a text file into key=value pairs, skipping lines that begin with //.
 */
package slash.io;

import java.util.HashMap;

public class TextConfigFile extends TextFile {

	public HashMap<String, String> map = null;
	public boolean removeSpace = false;

	public TextConfigFile(String subDir, String name) {
		super(subDir, name);
	}

	@Override
	public void read() {
		super.read();
		map = new HashMap<String, String>();

		for (String line : list) {
			if (line.startsWith("//")) continue;
			// removeSpace must be set before read, and it removes every space, not just those
			// around the key and value.
			if (removeSpace) line = line.replaceAll(" ", "");
			// Only lines with exactly two parts are kept: "a=b=c" and "a=" are dropped, and a
			// repeated key overwrites the earlier one.
			String[] parts = line.split("=");
			if (parts.length == 2) map.put(parts[0], parts[1]);
		}
	}
}
