/*
 * Draws one syllable's phonetic text centered in a cell. sizeFor picks a text size at which the
 * phonetic type's suffix fills 95% of the cell width, applies it to the base and tone paints, and
 * returns the line height. drawSyllable then chooses the text and the tone paint and draws at
 * origin, squeezing long text horizontally only when it would overflow.
 */
package com.lannora.dictroid.word.zh.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.lannora.dictroid.util.Strings;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.PhoneticUtils;
import com.lannora.dictroid.word.zh.phonetic.PlaceholderLeaf;

class PhoneticCellRenderer extends PhoneticRenderBase implements Drawer {

    private int height;
    private int width;
    /**
     * Suffix length plus one. Texts shorter than this are drawn without any horizontal scaling.
     */
    private final int maxLength;

    public PhoneticCellRenderer(CellRendererFactory c) {
        super(c, Paint.Align.CENTER);
        this.maxLength = config.phoneticType.getSuffix().length() + 1;
    }

    @Override
    public int sizeFor(int width) {
        this.width = width;

        // Starts at a quarter of the width and then rescales by the suffix's measured width. For
        // width 100, if the suffix measures 50 px at size 25, the final size is 25 * 0.95 * 100 /
        // 50 = 47.5.
        float textSize = 1.0f / 4.0f * width;
        paint.setTextSize(textSize);
        // fit the suffix into 95% of the width
        textSize = textSize * 0.95f * width / paint.measureText(config.phoneticType.getSuffix());
        paint.setTextSize(textSize);
        if (colorPaints != null) {
            for (TextPaint textPaint : colorPaints) {
                textPaint.setTextSize(textSize);
            }
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Horizontally centered; the baseline sits at -ascent, so the tallest glyphs touch the top
        // of the cell.
        origin.set(Math.round(width / 2.0f), (int) -fm.ascent);
        height = (int) (fm.leading + (fm.descent - fm.ascent));
        return height;
    }

    @Override
    public void draw(Object phonetic, Canvas canvas) {
        drawSyllable((Leaf) phonetic, canvas);
    }

    public void drawSyllable(Leaf l, Canvas c) {
        // The highlight background is drawn only when the static highlightPaint has been set.
        if (CellRendererFactory.highlightPaint != null)
            c.drawRect(0, 0, width - 1, height - 1, CellRendererFactory.highlightPaint);
        String text;
        // Without tone paints the text comes from PhoneticUtils.toTextIn. With tone paints,
        // placeholders draw nothing and other leaves supply their own text.
        if (colorPaints == null) {
            text = PhoneticUtils.toTextIn(l, config.phoneticType);
        } else {
            if (l instanceof PlaceholderLeaf) {
                // don't bother rendering missing letters
                text = "";
            } else {
                text = l.getTextFor(config.phoneticType);
            }
        }
        drawText(text, l.getTone(), c);
    }

    private void drawText(String text, int colorCode, Canvas c) {
        if (Strings.isBlank(text)) {
            return;
        }
        // save, translate and restore keep the origin offset from leaking into the caller's
        // canvas.
        c.save();
        c.translate(origin.x, origin.y);
        TextPaint textPaint;
        float textWidth;
        if (colorPaints == null) {
            textPaint = paint;
        } else {
            // The tone code indexes colorPaints directly and must lie between 0 and colorCount.
            textPaint = colorPaints[colorCode];
        }
        if (text.length() < maxLength) {
            // short text is drawn without horizontal scaling
            c.drawText(text, 0, 0, textPaint);
        } else {
            textWidth = textPaint.measureText(text);
            // Text 120 px wide in a 100 px cell gives a scale of 0.79. The paint is reused for
            // every cell this renderer draws, so its scale is reset to 1 right after drawing.
            float scale = 0.95f * this.width / textWidth;
            if (scale < 1) {
                textPaint.setTextScaleX(scale);
                c.drawText(text, 0, 0, textPaint);
                textPaint.setTextScaleX(1);
            } else {
                c.drawText(text, 0, 0, textPaint);
            }
        }
        c.restore();
    }

}
