package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.word.WordDetailsSource;
import com.lannora.dictroid.word.zh.phonetic.LeafSequence;

/**
 * A full Chinese word: syllable walking, emptiness and an optional phonetic sequence.
 */
public interface ZhWord extends WordDetailsSource, ZhWordView {
	boolean acceptSyllables(SyllableVisitor visitor);

	boolean isEmpty();

	/**
	 * @return the phonetic sequence, or <code>null</code> if there is none
	 */
	LeafSequence getPhoneticSequence();

}
