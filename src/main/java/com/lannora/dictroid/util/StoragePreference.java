/*
 * The user's storage choice as stored in preferences, each value paired with a StorageStrategy.
 * DEFAULT pairs with PREFER_INTERNAL.
 */
package com.lannora.dictroid.util;

public enum StoragePreference {
	INTERNAL(StorageStrategy.INTERNAL_ONLY), EXTERNAL(StorageStrategy.EXTERNAL_ONLY), DEFAULT(StorageStrategy.PREFER_INTERNAL);
	
	private final StorageStrategy strategy;
	
	private StoragePreference(StorageStrategy s) {
		strategy = s;
	}
}
