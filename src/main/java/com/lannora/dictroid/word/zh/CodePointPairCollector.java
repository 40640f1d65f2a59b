/*
 * Collects each pair of code points that the walker hands it into the shared pairs list as a
 * simplified and traditional string pair, and returns true so that the walk keeps going.
 */
package com.lannora.dictroid.word.zh;

import android.util.Pair;

import com.lannora.dictroid.util.CodePointPairWalker;
import com.lannora.dictroid.util.Strings;

import java.util.List;

final class CodePointPairCollector implements CodePointPairWalker {
    final List<Pair<String, String>> pairs;
    
    CodePointPairCollector(List<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    @Override
    public boolean onCodePointPair(int i, int simpCp, int tradCp) {
        pairs.add(Pair.create(Strings.codePointToString(simpCp),
                Strings.codePointToString(tradCp)));
        return true;
    }
}
