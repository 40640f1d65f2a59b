/*
 * Draws one hanzi syllable centred in a cell, using a per-tone paint when hanzi colouring is
 * configured. sizeFor sets the text size on every paint, rescales the hint text and records the
 * cell height and baseline offset, which BaseRenderer also reads through the shared paint and
 * offset. When the glyph checker reports the text as unsupported, a bordered box is drawn instead,
 * with hint text and the first code point in hex. If the first attempt to apply the configured
 * typeface reports failure, one more attempt is made at the first draw.
 */
package com.lannora.dictroid.word.zh.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;

import com.lannora.dictroid.util.CustomFontManager;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.GlyphChecker;
import com.lannora.dictroid.util.GlyphSupportCache;
import com.lannora.dictroid.util.Strings;
import com.lannora.dictroid.word.zh.ZhSyllableWord;
import com.lannora.dictroid.word.zh.phonetic.Toned;

/**
 * Draws a single hanzi syllable, coloured by tone when tone colours are
 * configured, or a "no font support" box when the typeface lacks the glyph.
 */
class SyllableRenderer implements SyllableDrawer {
    /**
     * The cell width, height and baseline offset are set only by sizeFor and read by
     * drawSyllable, so sizeFor must run before any draw.
     */
    final CellRendererFactory config;
    final TextPaint textPaint;
    private final TextPaint hintPaint;
    /**
     * One paint per index from 0 to colorCount; index 0 uses the plain text colour and serves
     * words with no phonetic. Null when no hanzi colouring is configured.
     */
    private TextPaint[] tonePaints;
    private final GlyphChecker glyphSupport;
    /**
     * Ratio of font height to text size, measured at the default size of 20; a font whose descent
     * minus ascent is 26 at size 20 gives 1.3.
     */
    final float lineHeight;
    final Point offset;
    private int width, height;

    /**
     * Non-null only while a typeface retry is pending; drawSyllable clears it after one try.
     */
    private CustomFontManager fontLoader;

    SyllableRenderer(final CellRendererFactory config) {
        this.config = config;
        tonePaints = null;
        offset = new Point();
        textPaint = new TextPaint();
        final float DEFAULT_TEXT_SIZE = 20.0f;
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setColor(config.getTextColor());
        // Copied before the configured typeface is applied, so the hint text keeps the typeface
        // textPaint had at this point.
        hintPaint = new TextPaint(textPaint);
        hintPaint.setColor(Color.DKGRAY);

        // A true result is treated as a timed-out attempt, so the source is kept for one retry in
        // drawSyllable.
        if (config.typefaceSource.applyToPaint(textPaint, 500L)) {
            fontLoader = config.typefaceSource;
        }
        // The checker is picked for the typeface in place now; a typeface applied later in
        // drawSyllable does not replace it.
        glyphSupport = GlyphSupportCache.getGlyphChecker(textPaint
                .getTypeface());

        if (config.hanziColoring == null) {
            tonePaints = null;
        } else {
            tonePaints = new TextPaint[config.colorCount + 1];
            for (int i = 0; i < tonePaints.length; i++) {
                // Each tone paint copies textPaint's size, alignment, anti-aliasing and typeface,
                // and differs only in colour.
                final TextPaint tonePaint = new TextPaint(textPaint);
                tonePaint.setColor((i == 0) ? config.getTextColor()
                        : config.hanziColoring.getColor(i));
                tonePaints[i] = tonePaint;
            }
        }

        final Paint.FontMetrics metrics = textPaint.getFontMetrics();
        lineHeight = (metrics.descent - metrics.ascent)
                / DEFAULT_TEXT_SIZE;
    }

    private boolean hasGlyph(final String syll) {
        return glyphSupport.hasGlyph(syll);
    }

    @Override
    public int sizeFor(final int length) {
        width = length;
        textPaint.setTextSize(length);
        if (tonePaints != null) {
            for (final TextPaint tonePaint : tonePaints) {
                tonePaint.setTextSize(length);
            }
        }

        // Rescales the hint text so the word "support" spans 80% of the cell width: at width 50,
        // with "support" measuring 100, the hint size is multiplied by 0.4.
        final float supportWidth = hintPaint.measureText("support");
        if (supportWidth > 0) {
            final float mult = (0.8f * width) / supportWidth;
            hintPaint.setTextSize(mult * hintPaint.getTextSize());
        }

        final Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Height and baseline come from the metrics at the new size; the offset centres the text
        // horizontally and puts its top at the cell top.
        height = (int) (metrics.descent - metrics.ascent);
        offset.set(Math.round(length / 2), (int) -metrics.ascent);
        return height;
    }

    @Override
    public void draw(final Object word, final Canvas canvas) {
        drawEntry((ZhSyllableWord) word, canvas);
    }

    public void drawEntry(final ZhSyllableWord syllableWord, final Canvas canvas) {
        drawSyllable(config.getText(syllableWord.getHanzi()),
                syllableWord.getPhonetic(), canvas);
    }

    public void drawSyllable(final String hanzi, final Toned phonetic,
            final Canvas canvas) {
        if (CellRendererFactory.highlightPaint != null) {
            canvas.drawRect(0, 0, width - 1, height - 1,
                    CellRendererFactory.highlightPaint);
        }

        // A true result again means failure; on success the tone paints get the typeface as well.
        if (fontLoader != null) {
            if (fontLoader.applyToPaint(textPaint, 0L)) {
                FileLogger.warn(CellRendererFactory.TAG,
                        "Unable to set custom font in draw() after initial attempt timed-out, so giving up");
            } else {
                FileLogger.info(CellRendererFactory.TAG,
                        "Successfully set custom font in draw() after initial attempt timed-out");
                if (tonePaints != null) {
                    for (final TextPaint tonePaint : tonePaints) {
                        fontLoader.applyToPaint(tonePaint, 0L);
                    }
                }
            }
            // Cleared whatever the outcome, so the retry happens at most once.
            fontLoader = null;
        }

        // getTone must lie between 0 and colorCount when tone paints exist.
        final TextPaint paint = (tonePaints == null) ? textPaint
                : tonePaints[phonetic == null ? 0 : phonetic.getTone()];

        canvas.save();
        if (!hasGlyph(hanzi)) {
            // The border is inset by a twentieth of the width on each side, for example 2 px in a
            // 40 px cell.
            final int padding = width / 20;
            canvas.drawRect(padding, padding, width - 1 - padding, height - 1
                    - padding, CellRendererFactory.borderPaint);
            final Paint.FontMetrics metrics = hintPaint.getFontMetrics();
            final int fontHeight = (int) (metrics.descent - metrics.ascent);
            // NB: canvas's y-axis in this sequence is from top to bottom
            canvas.translate(offset.x, (height / 2) - metrics.descent
                    - (fontHeight / 2));

            // The first baseline is placed so that three lines of fontHeight form a block centred
            // in the cell, with the "support" line straddling the middle.
            canvas.drawText("no font", 0, 0, hintPaint);
            canvas.translate(0, fontHeight);
            canvas.drawText("support", 0, 0, hintPaint);
            if (hanzi != null) {
                canvas.translate(0, fontHeight);
                // Only the first code point is shown; for U+4E2D this prints 4e2d.
                final String hex = Integer.toHexString(hanzi.codePointAt(0));
                canvas.drawText(hex, 0, 0, hintPaint);
            }

        } else {
            // Only text of more than one code point is checked. Text wider than the cell is
            // squeezed horizontally by width / measured width, so 160 px of text in a 100 px cell
            // gets a scale of 0.625.
            if (Strings.codePointCount(hanzi) > 1) {
                final float measuredWidth = paint.measureText(hanzi, 0,
                        hanzi.length());
                if (measuredWidth > width) {
                    final float scaleFactor = ((float) width) / measuredWidth;
                    FileLogger.debug(CellRendererFactory.TAG,
                            "scaling down hanzi syllable: " + hanzi
                                    + " (scale: " + scaleFactor + ")");
                    final TextPaint scaledPaint = new TextPaint(paint);
                    scaledPaint.setTextScaleX(scaleFactor);
                    canvas.translate(offset.x, offset.y);
                    canvas.drawText((hanzi == null || "-".equals(hanzi)) ? "？"
                            : hanzi, 0, 0, scaledPaint);
                    // This branch returns early, so it restores the save taken above itself.
                    canvas.restore();
                    return;
                }
            }
            canvas.translate(offset.x, offset.y);
            // A null or "-" hanzi is drawn as a full-width question mark.
            canvas.drawText((hanzi == null || "-".equals(hanzi)) ? "？" : hanzi,
                    0, 0, paint);
        }
        canvas.restore();
    }
}
