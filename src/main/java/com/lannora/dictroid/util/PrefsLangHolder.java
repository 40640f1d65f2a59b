package com.lannora.dictroid.util;

import com.lannora.dictroid.lang.LanguageBase;

/** Preferences that belong to one language. */
public interface PrefsLangHolder {
    /**
     * The one language these preferences are stored for.
     */
    LanguageBase getLang();
}
