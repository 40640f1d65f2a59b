package com.lannora.dictroid.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lannora.dictroid.lang.zh.ZhPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The user's custom hanzi font (the font file named in the language preferences, found through
 * FontFileLocator), loaded in the background.
 */
public class CustomFontManager {
    static final String TAG = CustomFontManager.class.getSimpleName();

    /**
     * One manager per preferences object. The map is only touched inside the synchronized
     * getInstance.
     */
    private static final Map<LangPrefsBase, CustomFontManager> instances = new HashMap<>();

    final LangPrefsBase prefs;
    volatile Typeface typeface;
    private volatile CountDownLatch loaded;

    private CustomFontManager(LangPrefsBase prefs) {
        this.prefs = prefs;
        reload();
    }

    /** The manager of the holder's font, or null for preferences that name no font. */
    public static synchronized CustomFontManager getInstance(PrefsLangHolder prefs) {
        // Holders that are not LangPrefsBase get no manager.
        if (!(prefs instanceof LangPrefsBase)) {
            return null;
        }
        CustomFontManager manager = instances.get(prefs);
        if (manager == null) {
            manager = new CustomFontManager((LangPrefsBase) prefs);
            instances.put((LangPrefsBase) prefs, manager);
        }
        return manager;
    }

    /** Loads the font file again, e.g. after it was imported. */
    public void reload() {
        // A fresh latch is published before the loader thread starts. applyToPaint then waits for
        // this load, not for an earlier one that has already finished.
        final CountDownLatch latch = new CountDownLatch(1);
        loaded = latch;
        final String fontName = prefs.getHanziFont();
        // With no font named, the typeface is cleared and waiters are released at once, without
        // starting a thread.
        if (Strings.isBlank(fontName)) {
            typeface = null;
            latch.countDown();
            return;
        }
        new Thread(new FontLoadRunner(this, fontName, latch), "font-" + fontName).start();
    }

    /**
     * Sets the custom typeface on the paint, waiting up to waitMillis for it to load.
     *
     * @return true when it is still loading, so the paint was left as it was
     */
    public boolean applyToPaint(TextPaint paint, long waitMillis) {
        try {
            // A timeout leaves the paint untouched and reports still loading. A waitMillis of 0
            // only checks without waiting.
            if (!loaded.await(waitMillis, TimeUnit.MILLISECONDS)) {
                return true;
            }
        } catch (InterruptedException e) {
            // An interrupted wait counts as still loading.
            return true;
        }
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return false;
    }

    /** The typeface for Chinese labels: the custom font when one is loaded, else the default. */
    public static Typeface getChineseTypeface(Context context) {
        // Reads the typeface without waiting, so this gives the default while the font is still
        // loading.
        Typeface custom = getInstance(ZhPrefs.getForContext(context)).typeface;
        return custom == null ? Typeface.DEFAULT : custom;
    }
}
