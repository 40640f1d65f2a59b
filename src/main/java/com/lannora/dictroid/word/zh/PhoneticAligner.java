package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.lang.zh.ChineseTextUtil;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.CodePointPairWalker;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.LeafSequence;

import java.util.List;

/**
 * Pairs each hanzi code point with the next phonetic leaf, appending one ZhSyllableWord per pair
 * to output; offset is the leftover difference between length and the hanzi count, used to resync
 * after a punctuation mismatch.
 */
final class PhoneticAligner implements CodePointPairWalker {
	final int length;
	final LeafSequence hanziWord;
	final List<Leaf> phoneticList;
	final String hanziText;
	final String phoneticText;
	final AppSettings context;
	final List<ZhSyllableWord> output;
	int phoneticIndex;
	int offset;

	PhoneticAligner(final int length, final LeafSequence hanziWord,
			final List<Leaf> phoneticList, final String hanziText,
			final String phoneticText, final AppSettings context,
			final List<ZhSyllableWord> output) {
		this.length = length;
		this.hanziWord = hanziWord;
		this.phoneticList = phoneticList;
		this.hanziText = hanziText;
		this.phoneticText = phoneticText;
		this.context = context;
		this.output = output;
		this.phoneticIndex = 0;
		// Positive offset means more slots than hanzi, so a misaligned leaf may be given back;
		// negative means the reverse and a leaf may be skipped.
		this.offset = length - hanziWord.getCount();
	}

	@Override
	public boolean onCodePointPair(final int index, final int traditionalCp,
			final int simplifiedCp) {
		final Leaf takenLeaf;
		// A null or exhausted phonetic list leaves the hanzi with no leaf instead of failing.
		if (phoneticList != null && phoneticIndex < phoneticList.size()) {
			takenLeaf = phoneticList.get(phoneticIndex++);
		} else {
			takenLeaf = null;
		}

		/*
		 * check the phonetic and hanzi punctuation alignment
		 */
		final int refCp;
		if (simplifiedCp >= 0) {
			refCp = simplifiedCp;
		} else {
			refCp = traditionalCp;
		}
		final boolean hanziPunct =
				!ChineseTextUtil.isChineseCodePoint(refCp)
						&& Character.getType(refCp) == ChineseTextUtil.IDEOGRAPHIC_FULL_STOP_TYPE;
		final boolean leafToneless = takenLeaf != null && !takenLeaf.hasTone();
		final Leaf leaf;
		// Alignment holds when both sides agree: a punctuation hanzi with a toneless leaf, or an
		// ideograph with a toned one.
		if (hanziPunct == leafToneless) {
			leaf = takenLeaf;
		} else {
			FileLogger.warn(WordUtils.TAG, "hanzi/phonetic punctuation misalignment: "
					+ ((hanziText == null) ? phoneticText : hanziText) + " "
					+ hanziWord);
			final Leaf realignedLeaf;
			if (offset > 0) {
				// Gives a taken leaf back so the next hanzi gets it; this hanzi goes without a
				// phonetic, and the offset is spent by one.
				if (takenLeaf != null)
					--phoneticIndex;
				realignedLeaf = null;
				--offset;
			} else if (offset < 0) {
				// Drops this leaf and takes the following one, spending one step of the negative
				// offset; past the end this hanzi gets no leaf.
				if (phoneticList != null && phoneticIndex < phoneticList.size()) {
					realignedLeaf = phoneticList.get(phoneticIndex++);
				} else {
					realignedLeaf = null;
				}
				++offset;
			} else {
				realignedLeaf = takenLeaf;
			}
			leaf = realignedLeaf;
		}

		// a missing or '-' second code point repeats the first one
		final int secondCp = (simplifiedCp < 0 || simplifiedCp == '-')
				? traditionalCp : simplifiedCp;
		final CodePointZhHanzi hanzi = new CodePointZhHanzi(
				traditionalCp, secondCp);
		final ZhSyllableWord pair =
				new ZhSyllableWord(hanzi, leaf, context);
		output.add(pair);
		// Always continues the walk.
		return true;
	}
}
