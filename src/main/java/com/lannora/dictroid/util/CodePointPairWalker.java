package com.lannora.dictroid.util;

/**
 * Provides a walking function for zipping through codepoints
 */

public interface CodePointPairWalker {
    /**
     * @param index odometer value for codepoint pairs
     * @param c1   codepoint in first sequence
     * @param c2   codepoint in second sequence
     * @return {@code true} if the operation should continue, {@code false} if it
     * should be aborted
     */
    boolean onCodePointPair(int index, int c1, int c2);
}
