/*
 * Leaf with raw text "?", cached once per settings object, which builders, accumulators and sinks
 * insert for a null leaf or phonetic. It never has a tone and renders as "?" for every type except
 * NONE.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

import java.util.HashMap;
import java.util.Map;

public class PlaceholderLeaf extends RawLeaf {

	/**
	 * Filled lazily under the class lock held by of, since HashMap alone isn't thread-safe.
	 */
	private static final Map<AppSettings, PlaceholderLeaf> CACHE = new HashMap<AppSettings, PlaceholderLeaf>();

	private PlaceholderLeaf(AppSettings language) {
		super("?", language);
	}

	public static synchronized PlaceholderLeaf of(AppSettings language) {
		PlaceholderLeaf result = CACHE.get(language);
		if (result == null) {
			result = new PlaceholderLeaf(language);
			CACHE.put(language, result);
		}
		return result;
	}

	@Override
	public int getTone() {
		return 0;
	}

	@Override
	public boolean hasTone() {
		return false;
	}

	/**
	 * @see com.lannora.dictroid.word.zh.phonetic.Renderable#render(PhoneticType)
	 */
	@Override
	public String render(PhoneticType type) {
		// fromLeaves recognises these leaves by type and turns a list made only of them into null.
		return type == PhoneticType.NONE ? "" : rawPhonetic;
	}

	@Override
	public String getTextFor(PhoneticType type) {
		return rawPhonetic;
	}

}
