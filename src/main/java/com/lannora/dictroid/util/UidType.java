/*
 * Two identifier kinds, device and user, each with a lowercase key.
 */
package com.lannora.dictroid.util;

import java.util.Locale;

enum UidType {
	DEVICE,
	USER;

	public String getKey() {
		return name().toLowerCase(Locale.US);
	}
}
