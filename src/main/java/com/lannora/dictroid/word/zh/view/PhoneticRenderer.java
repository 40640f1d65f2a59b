/*
 * Draws a marked zhuyin phonetic as a vertical column of characters, centred in a cell whose
 * height is fixed by sizeFor, with its tone shown by a mark or by a per-tone paint. sizeFor must
 * run first: it sets the text size on the shared and per-tone paints and fixes the origin and
 * character step that drawPhonetic reads.
 */
package com.lannora.dictroid.word.zh.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.lannora.dictroid.lang.mandarin.PhoneticType;
import com.lannora.dictroid.lang.mandarin.ToneNames;
import com.lannora.dictroid.util.Strings;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.PlaceholderLeaf;

public class PhoneticRenderer extends PhoneticRenderBase implements Drawer {
    /**
     * Both stay at -1 until sizeFor runs, and the debug highlight box uses them.
     */
    private int columnWidth = -1;
    private int totalHeight = -1;
    private float charSize;

    @Override
    public void draw(Object phonetic, Canvas canvas) {
        drawPhonetic((Leaf) phonetic, canvas);
    }

    public PhoneticRenderer(final CellRendererFactory config) {
        super(config, Paint.Align.CENTER);
    }

    /**
     * Divides the height into 3.3 character slots: three stacked zhuyin characters plus room for a
     * tone mark. For example, a height of 66 gives a charSize of 20, and the text size is that
     * divided by lineHeight.
     */
    @Override
    public int sizeFor(final int height) {
        totalHeight = height;
        final int targetTextHeight = 3;

        charSize = totalHeight / 3.3f;
        final float textSize = charSize / lineHeight;

        paint.setTextSize(textSize);
        if (colorPaints != null) {
            for (final TextPaint colorPaint : colorPaints) {
                colorPaint.setTextSize(textSize);
            }
        }

        // Centres three character slots vertically, then moves down by the ascent to reach the
        // first baseline; for height 66 and charSize 20 the slack above the slots is (66 - 60) / 2
        // = 3.
        final int yOffset = (int) (((totalHeight - (targetTextHeight * charSize)) / 2) - paint
                .ascent());
        origin.set((int) (textSize / 2), yOffset);
        columnWidth = (int) (textSize * 1.5f);
        return columnWidth;
    }

    public void drawPhonetic(final Leaf phonetic, final Canvas canvas) {
        if (CellRendererFactory.highlightPaint != null) {
            canvas.drawRect(0, 0, columnWidth - 1, totalHeight - 1,
                    CellRendererFactory.highlightPaint);
        }
        // Placeholder leaves, and leaves whose marked zhuyin is blank, draw nothing beyond the
        // highlight box.
        final String flippedData = (phonetic instanceof PlaceholderLeaf) ? ""
                : phonetic.getTextFor(PhoneticType.ZHUYIN_MARKED);
        if (Strings.isBlank(flippedData)) {
            return;
        }
        final int tone = phonetic.getTone();
        final int flippedLen = Math.min(flippedData.length(), 3);
        // Shorter columns are pushed down so they stay centred: with two characters and charSize
        // 20, the first baseline drops by 10.
        float d = origin.y + (((3 - flippedLen) * charSize) / 2);
        // Tone marks are drawn only without tone colours; with colours, the paint shows the tone.
        // Tone 5 is drawn centred a quarter of charSize above the first baseline, and tone 1 gets
        // no mark.
        if (colorPaints == null) {
            if (tone == 5) {
                canvas.drawText(ToneNames.TONE_MARKS[tone - 1], origin.x, d
                        - (charSize / 4), paint);
            } else if (tone > 1) {
                // tone mark sits beside the last drawn character
                final int yPos = (int) (d + ((flippedLen - 1) * charSize)
                        - (charSize / 5.0f));
                final float xPos = origin.x + (charSize / 2);
                canvas.drawText(ToneNames.TONE_MARKS[tone - 1], xPos, yPos, paint);
            }
        }
        // colorPaints is indexed directly by tone, so it needs an entry for every tone a leaf can
        // report.
        final TextPaint paintToUse = (colorPaints == null) ? paint
                : colorPaints[tone];
        // Every character is drawn at the centre x, stepping down one charSize per character.
        for (final char c : flippedData.toCharArray()) {
            canvas.drawText(String.valueOf(c), origin.x, d, paintToUse);
            d += charSize;
        }
    }
}
