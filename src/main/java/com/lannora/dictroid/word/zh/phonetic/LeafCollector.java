/*
 * Leaf visitor that adds each leaf to a list, continuing while add returns true.
 */
package com.lannora.dictroid.word.zh.phonetic;

import java.util.List;

final class LeafCollector implements LeafVisitor {
	final List<Leaf> list;

	LeafCollector(List<Leaf> list) {
		this.list = list;
	}

	@Override
	public boolean visitLeaf(Leaf leaf) {
		return list.add(leaf);
	}
}
