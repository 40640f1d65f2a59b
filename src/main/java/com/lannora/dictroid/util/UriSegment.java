/*
 * Path segments used in app uris, each written as its lower-case name; WORDENTRY gives wordentry.
 */
package com.lannora.dictroid.util;

import java.util.Locale;

public enum UriSegment {
	APP,
	DICT, 
	LIST, 
	LISTS,
	CORE, 
	AUDIO, 
	WORD, 
	WORDENTRY,
	;
	
	public String path() {
		return name().toLowerCase(Locale.US);
	}
}
