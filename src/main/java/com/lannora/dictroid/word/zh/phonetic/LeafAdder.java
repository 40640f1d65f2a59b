/*
 * Leaf visitor that appends every visited leaf to an accumulator, never stopping the walk.
 */
package com.lannora.dictroid.word.zh.phonetic;

class LeafAdder implements LeafVisitor {
	final PhoneticAccumulator accumulator;

	LeafAdder(PhoneticAccumulator accumulator) {
		this.accumulator = accumulator;
	}

	@Override
	public boolean visitLeaf(Leaf leaf) {
		accumulator.addLeaf(leaf);
		return true;
	}
}
