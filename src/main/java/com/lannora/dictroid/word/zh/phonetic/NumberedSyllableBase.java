package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

/**
 * Leaf whose raw text is a base followed by its tone number
 */
public abstract class NumberedSyllableBase extends RawLeaf {

	protected final String base;

	protected final int tone;

	/**
	 * The raw text is the base followed by the tone, for example "ma" with 3 gives "ma3".
	 */
	public NumberedSyllableBase(String base, int tone, AppSettings language) {
		super(base + tone, language);
		this.base = base;
		this.tone = tone;
	}

	@Override
	public final int getTone() {
		return tone;
	}

	@Override
	public final boolean hasTone() {
		return true;
	}
}
