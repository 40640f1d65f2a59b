/*
 * Raw leaf that shows its text unchanged for every type except NONE, and borrows its tone (0 when
 * absent) from a numbered equivalent.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

/**
 * Leaf that takes its tone from an optional equivalent syllable
 */
public class NumberedSyllable extends RawLeaf {

	/**
	 * Syllable supplying the tone, may be {@code null}
	 */
	private final NumberedSyllableBase equivalent;

	NumberedSyllable(String raw, NumberedSyllableBase equivalent,
			AppSettings language) {
		super(raw, language);
		// The settings are compared by reference, so an equal but distinct AppSettings instance is
		// still rejected.
		if (equivalent != null && equivalent.language != language) {
			throw new IllegalArgumentException(
					"equivalent syllable has inconsistent lang code: "
							+ equivalent);
		}
		this.equivalent = equivalent;
	}

	@Override
	public int getTone() {
		Leaf l = getEquivalent();
		// Example: an equivalent built from base "ma" and tone 3 makes this leaf report tone 3,
		// while a null equivalent gives 0.
		return l == null ? 0 : l.getTone();
	}

	@Override
	public boolean hasTone() {
		// Reports no tone of its own even when getTone borrows a non-zero one from the equivalent.
		return false;
	}

	/**
	 * @see com.lannora.dictroid.word.zh.phonetic.Renderable#render(PhoneticType)
	 */
	@Override
	public String render(PhoneticType type) {
		return type == PhoneticType.NONE ? "" : this.rawPhonetic;
	}

	public NumberedSyllableBase getEquivalent() {
		return this.equivalent;
	}

	@Override
	public String getTextFor(PhoneticType type) {
		return this.rawPhonetic;
	}

}
