/*
 * Wraps one Paint set to a typeface and caches Paint.hasGlyph answers per text; hasGlyph is
 * synchronized because every caller shares that Paint and map.
 */
package com.lannora.dictroid.util;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Tells whether a typeface can draw a text, remembering each answer. */
public class GlyphChecker {
    private final Paint paint = new Paint();
    private final Map<String, Boolean> answers = new HashMap<>();

    GlyphChecker(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public synchronized boolean hasGlyph(String text) {
        Boolean answer = answers.get(text);
        // Both true and false answers are stored, so each text is checked against the Paint only
        // once.
        if (answer == null) {
            answer = paint.hasGlyph(text);
            answers.put(text, answer);
        }
        return answer;
    }
}
