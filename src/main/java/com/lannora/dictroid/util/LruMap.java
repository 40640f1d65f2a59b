package com.lannora.dictroid.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** map that evicts its eldest entry once it holds more than maxSize entries */
final class LruMap<Key, Value> extends LinkedHashMap<Key, Value> {
	final int maxSize;

	LruMap(int initialCapacity, float loadFactor, boolean accessOrder,
			int maxCapacity) {
		super(initialCapacity, loadFactor, accessOrder);
		this.maxSize = maxCapacity;
	}

	/**
	 * LinkedHashMap calls this after each insertion; returning true drops the eldest entry, so
	 * size never stays above maxSize. With accessOrder true, "eldest" means least recently
	 * accessed.
	 */
	@Override
	public boolean removeEldestEntry(Map.Entry<Key, Value> eldest) {
		return size() > maxSize;
	}
}
