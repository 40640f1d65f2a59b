package com.lannora.dictroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannora.dictroid.lang.LanguageBase;

/** Preferences kept per language, in a PrefStore named after the language's key. */
public abstract class LangPrefsBase implements PrefsLangHolder {
    private final LanguageBase lang;
    private final Context context;

    protected LangPrefsBase(LanguageBase lang, Context context) {
        this.lang = lang;
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    @Override
    public LanguageBase getLang() {
        return lang;
    }

    /**
     * The store name is "prefs_" plus the code's key, e.g. key "x" gives "prefs_x".
     */
    protected static PrefStore getPrefs(AppSettings code, Context context) {
        return PrefStore.getInstance("prefs_" + code.getKey(), context);
    }

    /** Stores the value under the key; a null value removes the key. */
    protected void setPref(String key, String value) {
        // Writes go to the store of this holder's own language code.
        SharedPreferences.Editor editor = getPrefs(lang.getCode(), context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply makes the change visible in memory at once but writes it to disk later, so a crash
        // right after may lose it.
        editor.apply();
    }

    public abstract void setHanziFont(String hanziFont);

    public abstract String getHanziFont();
}
