package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.util.Strings;

/**
 * A {@link ZhHanziView} backed by a string of two or more code points.
 */
public class MultiCodepointZhWord implements ZhHanziView {
	private final String hanzi;

	/**
	 * @param hanzi
	 *            the hanzi string to base this on. count must be > 1
	 */
	public MultiCodepointZhWord(final String hanzi) {
		// Rejects null-free strings of zero or one code point; a single code point belongs in
		// CodePointZhHanzi.
		if (Strings.codePointCount(hanzi) <= 1)
			throw new IllegalArgumentException("hanzi is not multicodepoint: "
					+ hanzi);
		this.hanzi = hanzi;
	}

	/** @return 1 */
	@SuppressWarnings("static-method")
	@Override
	public int getSyllableCount() {
		// The whole string counts as one syllable however many code points it holds.
		return 1;
	}

	@SuppressWarnings("static-method")
	@Override
	public boolean isIdeographic() {
		return false;
	}

	@Override
	public boolean isSpace() {
		// True only when the string is blank; isBlank below returns true for every instance.
		return Strings.isBlank(hanzi);
	}

	@SuppressWarnings("static-method")
	@Override
	public int getKind() {
		return 3;
	}

	@Override
	public boolean acceptHanzi(FirstHanziVisitor visitor) {
		return visitor.store(0, this);
	}

	@Override
	public int getCodePointCount() {
		return Strings.codePointCount(hanzi);
	}

	@Override
	public void appendTo(final StringBuilder simplified,
			final StringBuilder traditional) {
		// The same text goes to both scripts, as this string has no separate simplified form.
		if (simplified != null)
			simplified.append(hanzi);
		if (traditional != null)
			traditional.append(hanzi);
	}

	@Override
	public String getText() {
		return hanzi;
	}

	@SuppressWarnings("static-method")
	@Override
	public boolean isBlank() {
		return true;
	}

	@Override
	public String getRawText() {
		return hanzi;
	}

	@Override
	public int hashCode() {
		return hanzi.hashCode();
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		// Compares through WordUtils.compareSyllables, so the same hanzi held in another view type can
		// be equal.
		if (!(o instanceof Keyed))
			return false;
		return matches(WordUtils.asSyllableCandidate((Keyed) o));
	}

	public boolean matches(final ZhHanziView o) {
		if (o == null)
			return false;
		return (WordUtils.compareSyllables(this, o, true, true) == AlignmentResult.EQUAL);
	}

	@Override
	public String toString() {
		return hanzi;
	}
}
