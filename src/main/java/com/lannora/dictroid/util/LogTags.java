/*
 * Holds only a private log tag taken from its simple name.
 */
package com.lannora.dictroid.util;

public class LogTags {	
	private static final String logTag = LogTags.class.getSimpleName();

	
}
