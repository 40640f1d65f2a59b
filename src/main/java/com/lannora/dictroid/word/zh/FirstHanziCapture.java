/*
 * Records the first hanzi a word offers in the shared AtomicReference, then returns false so
 * acceptHanzi stops right after it.
 */
package com.lannora.dictroid.word.zh;

import java.util.concurrent.atomic.AtomicReference;

final class FirstHanziCapture implements FirstHanziVisitor {
	final AtomicReference<ZhHanziView> reference;

	FirstHanziCapture(final AtomicReference<ZhHanziView> reference) {
		this.reference = reference;
	}

	@Override
	public boolean store(final int index, final ZhHanziView hanzi) {
		reference.set(hanzi);
		return false;
	}
}
