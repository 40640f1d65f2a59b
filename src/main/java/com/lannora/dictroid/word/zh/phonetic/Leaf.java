package com.lannora.dictroid.word.zh.phonetic;

/**
 * A single toned syllable, which is also a one-element sequence.
 */
public interface Leaf extends LeafSequence, Renderable, Toned {
	/**
	 * String representation of {@code this} leaf in {@code type}
	 * 
	 * @param type
	 * @see #render(PhoneticType)
	 */
	String getTextFor(PhoneticType type);

	/**
	 * @return raw text of {@code this} leaf
	 */
	String getRawText();
}
