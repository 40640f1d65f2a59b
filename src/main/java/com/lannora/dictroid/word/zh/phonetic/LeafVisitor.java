package com.lannora.dictroid.word.zh.phonetic;

/**
 * Callback for leaf iteration.
 */
public interface LeafVisitor {
	/**
	 * @param leaf
	 * @return {@code false} to interrupt processing of further {@link Leaf}s
	 */
	public boolean visitLeaf(Leaf leaf);
}
