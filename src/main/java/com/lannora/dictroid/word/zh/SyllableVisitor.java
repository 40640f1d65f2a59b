/*
 * Callback for acceptSyllables; returning false stops the walk early.
 */
package com.lannora.dictroid.word.zh;

public interface SyllableVisitor {
	boolean store(final int index, final ZhSyllableWord syllable);
}
