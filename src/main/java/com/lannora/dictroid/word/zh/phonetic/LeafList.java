/*
 * Leaf sequence backed by a list. testLeaves stops at the first leaf the visitor rejects and
 * reports false, while accept feeds every leaf to the sink.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

import java.util.List;

public class LeafList extends AbstractPhonetic implements LeafSequence {

	private final List<Leaf> leaves;

	/**
	 * Package-private; PhoneticUtils.fromLeaves passes it a fresh copy of the list.
	 */
	LeafList(List<Leaf> leaves, AppSettings language) {
		super(language);
		this.leaves = leaves;
	}

	@Override
	public boolean testLeaves(LeafVisitor visitor) {
		for (Leaf leaf : leaves) {
			if (!visitor.visitLeaf(leaf)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int getCount() {
		return leaves.size();
	}

	@Override
	public void accept(PhoneticSink sink) {
		for (Leaf leaf : leaves) {
			sink.appendLeaf(leaf);
		}
	}

}
