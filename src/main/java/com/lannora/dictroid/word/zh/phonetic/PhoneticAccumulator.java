/*
 * Collects leaves into one sequence. A placeholder leaf stands in for each null leaf or null
 * sequence, and empty sequences are skipped; build hands the list to PhoneticUtils.fromLeaves.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class PhoneticAccumulator {

	private final List<Leaf> leaves = new ArrayList<Leaf>();

	protected final AppSettings language;

	public PhoneticAccumulator(AppSettings language) {
		this.language = language;
	}

	public void addLeaf(Leaf leaf) {
		if (leaf == null) {
			addEmpty();
		} else {
			leaves.add(leaf);
		}
	}

	public void addEmpty() {
		leaves.add(PlaceholderLeaf.of(language));
	}

	public void addAll(LeafSequence leafSeq) {
		if (leafSeq == null) {
			addEmpty();
		} else if (!leafSeq.isEmpty()) {
			// LeafAdder never stops the walk, so every leaf of the sequence is added in order.
			leafSeq.testLeaves(new LeafAdder(this));
		}
	}

	public LeafSequence build() {
		return PhoneticUtils.fromLeaves(leaves, language);
	}
}
