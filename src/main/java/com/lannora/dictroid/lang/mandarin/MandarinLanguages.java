/*
 * Hands out one shared Mandarin search language, made on first call; the lock keeps concurrent
 * first calls from making two.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.lang.Language;

/** The Mandarin search language. */
public final class MandarinLanguages {
    private static Language language;

    private MandarinLanguages() {
    }

    public static synchronized Language getLanguage() {
        if (language == null) {
            language = new MandarinSearchLanguage("cmn", "中文", "Mandarin Chinese");
        }
        return language;
    }
}
