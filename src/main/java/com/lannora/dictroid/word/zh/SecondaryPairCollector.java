/*
 * Adds each pair of code points from a walk to the shared pairs list as string pairs and always
 * returns true, so it collects every position that the walker reaches.
 */
package com.lannora.dictroid.word.zh;

import android.util.Pair;

import com.lannora.dictroid.util.CodePointPairWalker;
import com.lannora.dictroid.util.Strings;

import java.util.List;

final class SecondaryPairCollector implements CodePointPairWalker {
    final List<Pair<String, String>> pairs;
    SecondaryPairCollector(List<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    @Override
    public boolean onCodePointPair(int i, int simpCp, int tradCp) {
        pairs.add(Pair.create(Strings.codePointToString(simpCp),
                Strings.codePointToString(tradCp)));
        return true;
    }
}
