/*
 * Storage writability, as set by FontFileLocator.init.
 */
package com.lannora.dictroid.util;

public enum StorageStatus {
	OK, READ_ONLY, UNAVAILABLE
}
