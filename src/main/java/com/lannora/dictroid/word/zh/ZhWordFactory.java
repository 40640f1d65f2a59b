/*
 * Collects syllables one at a time and turns them into a word. No syllables gives the shared empty
 * word for the settings, one gives that syllable itself, and more are combined through
 * WordUtils.combineWords. Each addSyllable resets the per-syllable scratch fields. build leaves
 * the syllable list in place, so later calls include every syllable added so far.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.word.zh.phonetic.PhoneticAccumulator;

import java.util.ArrayList;
import java.util.List;

/** builds Chinese words */
public class ZhWordFactory {
	static final String TAG = ZhWordFactory.class.getSimpleName();

	private final AppSettings source;

	/** create a factory with these details */
	public ZhWordFactory(final AppSettings source) {
		this.source = source;
	}

	private int firstIndex = -1;

	private StringBuilder simplifiedBuilder = null;

	private StringBuilder tradBuilder = null;

	private PhoneticAccumulator pending = null;

	private final List<ZhSyllableWord> syllables = new ArrayList<ZhSyllableWord>();

	private void reset() {
		firstIndex = -1;
		simplifiedBuilder = null;
		tradBuilder = null;
		pending = null;
	}

	public ZhWordFactory addSyllable(final ZhSyllableWord syllable) {
		syllables.add(syllable);
		reset();
		return this;
	}

	public ZhWord build() {
		switch (syllables.size()) {
		case 0:
			return EmptyZhWord.of(source);
		case 1:
			return syllables.get(0);
		default:
			return WordUtils.combineWords(syllables, source);
		}
	}
}
