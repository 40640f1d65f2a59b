/*
 * Pairs one hanzi view with an optional phonetic Leaf and the settings it belongs to. Text,
 * blankness, hash and kind all come from the hanzi, while isCompound and the phonetic sequence
 * reflect whether a leaf is present. Visitors get the hanzi and leaf together through
 * visitPhonetic, or the syllable itself through acceptSyllables. equals accepts other words that
 * WordUtils can reduce to one resolved, non-blank syllable, then compares hanzi, settings and
 * leaf.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.LeafSequence;

/**
 * A single-syllable Chinese word: a hanzi with an optional phonetic.
 */
public class ZhSyllableWord implements ZhWordFlagged, ZhWord {
	@Override
	public LeafSequence getPhoneticSequence() {
		// Returns the single leaf as the sequence, or null when no phonetic is known.
		return getPhonetic();
	}

	static String TAG = ZhSyllableWord.class.getSimpleName();

	@Override
	public AppSettings getDetails() {
		return source;
	}

	@Override
	public boolean isCompound() {
		return (phoneticSyllable != null);
	}

	private final ZhHanziView hanziPair;

	private final AppSettings source;

	public ZhSyllableWord(final ZhHanziView hanziPair,
			final Leaf phoneticSyllable, final AppSettings source) {
		this.hanziPair = hanziPair;
		this.phoneticSyllable = phoneticSyllable;
		this.source = source;
	}

	/** @return false */
	@Override
	public boolean isEmpty() {
		return false;
	}

	/** @return 1 */
	@Override
	public int getSyllableCount() {
		return 1;
	}

	public ZhHanziView getHanzi() {
		return hanziPair;
	}

	public Leaf getPhonetic() {
		return phoneticSyllable;
	}

	/** calls {@link WordVisitor#visitPhonetic(ZhHanziView, Leaf)} */
	@Override
	public void accept(final WordVisitor visitor) {
		visitor.visitPhonetic(hanziPair, phoneticSyllable);
	}

	@Override
	public boolean acceptHanzi(final FirstHanziVisitor visitor) {
		return visitor.store(0, hanziPair);
	}

	@Override
	public boolean acceptSyllables(final SyllableVisitor visitor) {
		// Always index 0, since there is only one syllable.
		return visitor.store(0, this);
	}

	@Override
	public String getText() {
		return getHanzi().getText();
	}

	/** Whether the syllable is shown in its raw text, having no simplified text. */
	public boolean usesRawText() {
		// True when the hanzi has no simplified text, as CodePointZhHanzi reports for a negative
		// simplified code point.
		return getText() == null;
	}

	@Override
	public String getRawText() {
		return getHanzi().getRawText();
	}

	@Override
	public boolean isBlank() {
		return hanziPair.isBlank();
	}

	@Override
	public String toString() {
		final StringBuilder s = new StringBuilder(hanziPair.toString());
		if (phoneticSyllable != null)
			s.append(phoneticSyllable);
		return s.toString();
	}

	@Override
	public int hashCode() {
		// Hashes only the hanzi; equal syllables have equal hanzi, so syllables that differ only
		// in leaf or settings simply collide.
		return hanziPair.hashCode();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		final ZhSyllableWord pair;
		if (o instanceof ZhSyllableWord)
			pair = (ZhSyllableWord) o;
		else {
			if (!(o instanceof Word))
				return false;
			final Word w = (Word) o;
			// A foreign word must be non-blank, resolved, exactly one syllable long and reducible
			// through asSimpleWord and asSyllable; any failed step returns false.
			if (WordUtils.isBlank(w))
				return false;
			if (!WordUtils.isResolved(w))
				return false;
			if (WordUtils.syllableCount(w) != 1)
				return false;
			final ZhWord simpleWord = WordUtils.asSimpleWord(w);
			if (simpleWord == null)
				return false;
			pair = WordUtils.asSyllable(simpleWord);
			if (pair == null)
				return false;
		}
		// All three parts must match, so the same hanzi with a different leaf or different
		// settings is unequal.
		return (AndroidUtils.objectsEqual(hanziPair, pair.getHanzi())
				&& AndroidUtils.objectsEqual(source, pair.source)
				&& AndroidUtils.objectsEqual(phoneticSyllable,
						pair.phoneticSyllable));
	}

	@Override
	public int getKind() {
		return hanziPair.getKind();
	}

	/**
	 * optional phonetic to go with the {@link #hanziPair}. Null when there
	 * isn't a known phonetic.
	 */
	private final Leaf phoneticSyllable;
}
