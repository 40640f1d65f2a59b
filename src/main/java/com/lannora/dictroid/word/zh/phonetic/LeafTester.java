package com.lannora.dictroid.word.zh.phonetic;

/**
 * Iterates leaves with the option to stop early.
 */
public interface LeafTester {

	/**
	 * @param visitor
	 * @return {@code false} if {@code visitor} stopped the iteration early
	 */
	boolean testLeaves(LeafVisitor visitor);

}
