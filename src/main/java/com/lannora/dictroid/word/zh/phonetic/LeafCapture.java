/*
 * Leaf visitor that stores the first leaf in a shared reference and then stops the walk by
 * returning false.
 */
package com.lannora.dictroid.word.zh.phonetic;

import java.util.concurrent.atomic.AtomicReference;

final class LeafCapture implements LeafVisitor {
	final AtomicReference<Leaf> holder;

	LeafCapture(AtomicReference<Leaf> holder) {
		this.holder = holder;
	}

	@Override
	public boolean visitLeaf(Leaf leaf) {
		holder.set(leaf);
		return false;
	}
}
