package com.lannora.dictroid.util;

/**
 * Code point delegate which passes {@code walker} a fixed first code point
 * together with each walked code point.
 */
final class FixedMidWalker implements CodePointWalker {
    /**
     * Used when the first sequence is null: fixed fills the first slot of each pair.
     */
    final CodePointPairWalker walker;
    final int fixed;

    FixedMidWalker(CodePointPairWalker walker, int fixed) {
        this.walker = walker;
        this.fixed = fixed;
    }

    @Override
    public boolean onCodePoint(int index, int codePoint) {
        return walker.onCodePointPair(index, fixed, codePoint);
    }
}
