/*
 * Holds a word of several syllables together with its simplified and traditional strings and an
 * optional phonetic sequence. Visitors receive the syllables in list order, and acceptSyllables
 * and acceptHanzi stop and return false as soon as a visitor declines. Details, hash and display
 * text all come from the syllables or from WordUtils helpers. equals unwraps ZhWordWrapper layers
 * before comparing syllable by syllable.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.word.zh.phonetic.LeafSequence;

import java.util.List;

/**
 * A {@link ZhWord} made up of two or more {@link ZhSyllableWord syllables}.
 */
class MultiSyllableSimpleZhWord implements ZhSimpleWordView, ZhWord {
	private static final String TAG = MultiSyllableSimpleZhWord.class
			.getSimpleName();

	/** get the details for this word */
	@Override
	public AppSettings getDetails() {
		// Takes the details of the first syllable, so the list must not be empty.
		return syllables.get(0).getDetails();
	}

	/**
	 * Both are fixed at construction; hashValue holds the WordUtils.compareFlags result and is
	 * what getKind returns, not what hashCode returns.
	 */
	private final int syllableCount, hashValue;

	MultiSyllableSimpleZhWord(final String simplified,
			final String traditional, final LeafSequence hanziInfo,
			final List<ZhSyllableWord> syllables) {
		this.simplified = simplified;
		this.traditional = traditional;
		this.hanziInfo = hanziInfo;
		this.syllables = syllables;
		syllableCount = syllables.size();
		this.hashValue = WordUtils.compareFlags(simplified, traditional);
	}

	@Override
	public int getSyllableCount() {
		return syllableCount;
	}

	@Override
	public boolean isBlank() {
		return traditional != null;
	}

	@Override
	public boolean isCompound() {
		return hanziInfo != null;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public LeafSequence getPhoneticSequence() {
		return hanziInfo;
	}

	@Override
	public void accept(final WordVisitor visitor) {
		for (final ZhSyllableWord pair : syllables)
			visitor.visitWord(pair);
	}

	@Override
	public String getText() {
		return simplified;
	}

	@Override
	public String getRawText() {
		return traditional;
	}

	@Override
	public boolean acceptSyllables(final SyllableVisitor visitor) {
		for (int index = 0; index < syllables.size(); ++index)
			if (!visitor.store(index, syllables.get(index)))
				return false;
		return true;
	}

	@Override
	public boolean acceptHanzi(final FirstHanziVisitor visitor) {
		for (int index = 0; index < syllables.size(); ++index)
			if (!visitor.store(index, syllables.get(index).getHanzi()))
				return false;
		return true;
	}

	@Override
	public String toString() {
		return WordUtils.toDisplayString(this);
	}

	@Override
	public int hashCode() {
		return WordUtils.simpleWordHash(this);
	}

	@Override
	public int getKind() {
		return hashValue;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof Word))
			return false;
		final Word otherWord = (Word) o;
		// Words with different details, or ones that WordUtils.isResolved rejects, are never
		// equal.
		if (!AndroidUtils.objectsEqual(getDetails(), otherWord.getDetails())
				|| !WordUtils.isResolved(otherWord))
			return false;
		final ZhWord otherZhWord = WordUtils.asSimpleWord(otherWord);
		if (syllableCount != otherZhWord.getSyllableCount())
			return false;
		// unwrap nested wrappers
		ZhWord unwrapped = otherZhWord;
		// Follows delegate links until a non-wrapper is reached; a wrapper that delegates to
		// itself ends the loop instead of repeating forever.
		while (unwrapped instanceof ZhWordWrapper) {
			final ZhWord delegate = (ZhWord) ((ZhWordWrapper) unwrapped).delegate;
			if (unwrapped == delegate)
				break;
			else
				unwrapped = delegate;
		}
		// Any other multi-syllable type falls back to WordUtils.compareWords after logging a
		// warning, and counts as equal only on EQUAL.
		if (!(unwrapped instanceof MultiSyllableSimpleZhWord)) {
			FileLogger.warn(TAG,
					"guest also multi-syllable but not MultiSyllableSimpleZhWord: "
					+ unwrapped.getClass());
			return (WordUtils.compareWords(this, unwrapped) == AlignmentResult.EQUAL);
		}
		final MultiSyllableSimpleZhWord otherMulti = (MultiSyllableSimpleZhWord) unwrapped;
		// Compares syllables pairwise with ZhSyllableWord.equals; the counts already match, so
		// both indexes stay in range.
		for (int index = 0; index < syllableCount; ++index)
			if (!syllables.get(index).equals(otherMulti.syllables.get(index)))
				return false;
		return true;
	}

	private final List<ZhSyllableWord> syllables;

	/**
	 * the phonetic sequence for this word; may be <code>null</code>
	 */
	private final LeafSequence hanziInfo;

	private final String simplified, traditional;
}
