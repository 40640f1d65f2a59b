/*
 * Keeps the first syllable passed by acceptSyllables in the shared AtomicReference and returns
 * false, so no further syllable is visited.
 */
package com.lannora.dictroid.word.zh;

import java.util.concurrent.atomic.AtomicReference;

final class FirstSyllableCapture implements SyllableVisitor {
	final AtomicReference<ZhSyllableWord> reference;

	FirstSyllableCapture(final AtomicReference<ZhSyllableWord> reference) {
		this.reference = reference;
	}

	@Override
	public boolean store(final int index, final ZhSyllableWord syllable) {
		reference.set(syllable);
		return false;
	}
}
