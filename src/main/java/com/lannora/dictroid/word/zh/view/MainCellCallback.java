/*
 * Syllable visitor that adds one SyllableView per syllable, drawn with the layout's main renderer,
 * and returns true for each syllable.
 */
package com.lannora.dictroid.word.zh.view;

import com.lannora.dictroid.word.zh.SyllableVisitor;
import com.lannora.dictroid.word.zh.ZhSyllableWord;

class MainCellCallback implements SyllableVisitor {

    final SimpleZhWordLayout layout;

    MainCellCallback(SimpleZhWordLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean store(int position, ZhSyllableWord syllable) {
        // refreshRenderers must have set mainRenderer before the word's syllables are visited.
        if (layout.mainRenderer == null)
            throw new IllegalStateException("mainRenderer null");
        layout.addSyllableView(position, syllable, layout.mainRenderer);
        return true;
    }
}
