/*
 * Two list kinds, each with a lowercase key such as "starred".
 */
package com.lannora.dictroid.util;

import java.util.Locale;

public enum ListKind {

	STARRED, STATIC;

	public String getKey() {
		return name().toLowerCase(Locale.US);
	}
}
