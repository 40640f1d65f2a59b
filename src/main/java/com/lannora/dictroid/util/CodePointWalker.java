package com.lannora.dictroid.util;

/**
 * Provides a walking function for iterating over codepoints
 */
public interface CodePointWalker {
	/**
	 * @param index
	 *            odometer value for codepoints
	 * @param c
	 *            codepoint
	 * @return {@code true} if the operation should continue, {@code false} if
	 *         it should be aborted
	 */
	boolean onCodePoint(int index, int c);
}
