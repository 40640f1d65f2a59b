/*
 * Base for simple phonetics that stores the language. It derives emptiness from getCount, the hash
 * from the raw text, equality from PhoneticUtils.sameSimple and toString from the display string.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

public abstract class AbstractPhonetic implements LeafSequence {

	/**
	 * Language of {@code this} phonetic
	 */
	protected final AppSettings language;

	protected AbstractPhonetic(AppSettings language) {
		this.language = language;
	}

	@Override
	public AppSettings getLanguage() {
		return language;
	}

	@Override
	public final boolean isSimple() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public int hashCode() {
		// Empty sequences hash to 0, as EmptyPhonetic does, so an empty sequence and the shared
		// empty phonetic, which compare equal, also hash alike.
		return isEmpty() ? 0 : PhoneticUtils.toText(this).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof Phonetic)) {
			return false;
		}
		return PhoneticUtils.sameSimple(this, (Phonetic) obj);
	}

	@Override
	public String toString() {
		return PhoneticUtils.toDisplayString(this);
	}
}
