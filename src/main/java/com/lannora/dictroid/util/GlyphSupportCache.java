/*
 * Keeps a static map from each typeface to its GlyphChecker, made on first request so later
 * callers reuse its cached answers; nothing removes entries.
 */
package com.lannora.dictroid.util;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** One GlyphChecker per typeface. */
public final class GlyphSupportCache {
    private static final Map<Typeface, GlyphChecker> checkers = new HashMap<>();

    private GlyphSupportCache() {
    }

    public static synchronized GlyphChecker getGlyphChecker(Typeface typeface) {
        // A null typeface maps to Typeface.DEFAULT, so the two share one checker.
        Typeface key = typeface == null ? Typeface.DEFAULT : typeface;
        GlyphChecker checker = checkers.get(key);
        if (checker == null) {
            checker = new GlyphChecker(key);
            checkers.put(key, checker);
        }
        return checker;
    }
}
