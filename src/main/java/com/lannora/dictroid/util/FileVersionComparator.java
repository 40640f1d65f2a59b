/*
 * Orders files by the three-digit version at the end of their base name, highest version first,
 * with the absolute path breaking ties. Null files sort before all others, and names without
 * parseable digits get version -1.
 */
package com.lannora.dictroid.util;

import java.io.File;
import java.util.Comparator;

final class FileVersionComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareFiles((File) o1, (File) o2);
	}

	public int compareFiles(File f1, File f2) {
		if (AndroidUtils.objectsEqual(f1, f2)) {
			return 0;
		}
		if (f1 == null) {
			return -1;
		}
		if (f2 == null) {
			return 1;
		}
		int v1 = parseVersion(f1);
		int v2 = parseVersion(f2);
		// Subtracting v1 from v2 gives descending order: v1 = 12 and v2 = 15 return 3, so f1 goes
		// after f2. Parsed values are at most three characters, so the subtraction cannot
		// overflow.
		int versionDelta = v2 - v1;
		if (versionDelta != 0) {
			return versionDelta;
		}
		return f1.getAbsolutePath().compareTo(
				f2.getAbsolutePath());
	}

	/**
	 * Assumes 3 trailing version digits.
	 */
	private int parseVersion(File f) {
		String path = FileUtils.getNameWithoutExtension(f);
		// For example, "words_v012" gives the digits "012" and version 12. A name shorter than
		// three characters, or whose last three do not parse, gives -1.
		if (path.length() < 3) {
			return -1;
		}
		String versionDigits = path.substring(path.length() - 3);
		try {
			return Integer.parseInt(versionDigits);
		} catch (Exception e) {
			return -1;
		}
	}
}
