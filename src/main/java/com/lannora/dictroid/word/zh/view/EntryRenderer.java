/*
 * Draws one dictionary cell in three layers: an optional debug highlight box, then the hanzi
 * through the syllable renderer, then the phonetic through the phonetic renderer, shifted by the
 * stored offset. The shift sits between save and restore, so the phonetic renderer draws from its
 * own origin and later drawing on the canvas is not moved.
 */
package com.lannora.dictroid.word.zh.view;

import android.graphics.Canvas;
import android.graphics.Point;

import com.lannora.dictroid.word.zh.ZhSyllableWord;
import com.lannora.dictroid.word.zh.phonetic.Leaf;

public class EntryRenderer extends BaseRenderer {

    EntryRenderer(CellRendererFactory config, int width, int height,
            Point offset, SyllableRenderer syllableRenderer,
            PhoneticRenderBase phoneticRenderer) {
        super(config, width, height, offset, syllableRenderer, phoneticRenderer);
    }

    @Override
    public void draw(Object word, Canvas canvas) {
        // Throws ClassCastException for anything other than a ZhSyllableWord.
        drawEntry((ZhSyllableWord) word, canvas);
    }

    public void drawEntry(final ZhSyllableWord zhSyllableWord,
            final Canvas canvas) {
        if (CellRendererFactory.highlightPaint != null) {
            canvas.drawRect(0, 0, width - 1, height - 1,
                    CellRendererFactory.highlightPaint);
        }
        syllableRenderer.drawEntry(zhSyllableWord, canvas);
        // The phonetic is skipped when the hanzi reports none, when no phonetic renderer was
        // supplied, or when the word has no phonetic leaf.
        if (!zhSyllableWord.getHanzi().hasNoPhonetic()
                && phoneticRenderer != null) {
            final Leaf phonetic = zhSyllableWord.getPhonetic();
            if (phonetic != null) {
                canvas.save();
                canvas.translate(offset.x, offset.y);
                phoneticRenderer.draw(phonetic, canvas);
                canvas.restore();
            }
        }
    }
}
