/*
 * Concatenation of phonetic parts with a length range fixed at construction. Rendering feeds each
 * part to the sink in order, and simplify flattens every part into one accumulated leaf sequence.
 * It always reports itself as not simple, and its equality goes through PhoneticUtils.sameComplex.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

import java.util.List;

public class CompoundPhonetic implements ComplexPhonetic {

	@SuppressWarnings("unused")
	static final String TAG = CompoundPhonetic.class.getSimpleName();

	private final List<Phonetic> parts;

	private final int minLength;
	private final int maxLength;
	private final AppSettings language;

	public CompoundPhonetic(List<Phonetic> parts, int minLength, int maxLength) {
		this.parts = parts;
		this.minLength = minLength;
		this.maxLength = maxLength;
		// The language is taken from the first part, so an empty parts list makes get(0) throw.
		this.language = parts.get(0).getLanguage();
	}

	@Override
	public int getMinLength() {
		return this.minLength;
	}

	@Override
	public int getMaxLength() {
		return this.maxLength;
	}

	@Override
	public void accept(PhoneticSink sink) {
		for (Phonetic part : this.parts) {
			part.accept(sink);
		}
	}

	@Override
	public boolean isEmpty() {
		// Empty only when there are no parts; parts that are themselves empty still make it
		// non-empty.
		return this.parts.isEmpty();
	}

	@Override
	public boolean isSimple() {
		return false;
	}

	@Override
	public LeafSequence simplify() {
		PhoneticAccumulator accumulator = new PhoneticAccumulator(this.language);
		for (Phonetic part : this.parts) {
			// toSimple returns null for a null part, and the accumulator records that as a
			// placeholder leaf.
			accumulator.addAll(PhoneticUtils.toSimple(part));
		}
		return accumulator.build();
	}

	@Override
	public int hashCode() {
		// A constant hash keeps equal compounds hashing alike, since equality compares length
		// bounds and text, not identity.
		return -1;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof Phonetic)) {
			return false;
		}
		return PhoneticUtils.sameComplex(this, (Phonetic) obj);
	}

	@Override
	public String toString() {
		return PhoneticUtils.toDisplayString(this);
	}

	@Override
	public AppSettings getLanguage() {
		return this.language;
	}

}
