/*
 * Syllable visitor that fills the secondary row. Partial-match syllables become a dash text cell,
 * and other syllables become a SyllableView drawn with the secondary renderer. When hanzi coloring
 * is active, the dash takes the tone color of the syllable.
 */
package com.lannora.dictroid.word.zh.view;

import android.text.TextPaint;

import com.lannora.dictroid.lang.zh.ColorPalette;
import com.lannora.dictroid.word.zh.SyllableVisitor;
import com.lannora.dictroid.word.zh.WordUtils;
import com.lannora.dictroid.word.zh.ZhSyllableWord;
import com.lannora.dictroid.word.zh.phonetic.Leaf;

class SecondaryCellCallback implements SyllableVisitor {

    final SimpleZhWordLayout layout;

    SecondaryCellCallback(SimpleZhWordLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean store(int position, ZhSyllableWord syllable) {
        // refreshRenderers creates secondaryRenderer only when both hanzi types are shown, and
        // this visitor needs it.
        if (layout.secondaryRenderer == null)
            throw new IllegalStateException("secondaryRenderer null");
        if (WordUtils.isPartialMatch(syllable)) {
            TextPaint textPaint = layout.secondaryRenderer.getPaint();
            ColorPalette coloring = layout.rendererFactory.getHanziColoring();
            if (coloring != null) {
                Leaf phonetic = syllable.getPhonetic();
                int color;
                // A missing phonetic or tone 0 falls back to the plain text color; otherwise the
                // palette color for the tone is used.
                if (phonetic == null || phonetic.getTone() == 0)
                    color = layout.rendererFactory.getTextColor();
                else
                    color = coloring.getColor(phonetic.getTone());
                // A copy is made so that the renderer's own paint keeps its color for the other
                // cells.
                textPaint = new TextPaint(textPaint);
                textPaint.setColor(color);
            }
            // The dash uses the same vertical offset as the secondary renderer's cells so that it
            // lines up with them.
            layout.addTextView("-", textPaint, layout.secondaryRenderer.getOffsetY());
        } else
            layout.addSyllableView(position, syllable, layout.secondaryRenderer);
        return true;
    }
}
