package com.lannora.dictroid.util;

/**
 * Code point delegate which passes each item in {@code walker} a fixed tail.
 */
final class FixedTailWalker implements CodePointWalker {
    /**
     * Used when the second sequence is null: fixed fills the second slot of each pair.
     */
    final CodePointPairWalker walker;
    final int fixed;

    FixedTailWalker(CodePointPairWalker walker, int fixed) {
        this.walker = walker;
        this.fixed = fixed;
    }

    @Override
    public boolean onCodePoint(int index, int codePoint) {
        return walker.onCodePointPair(index, codePoint, fixed);
    }
}
