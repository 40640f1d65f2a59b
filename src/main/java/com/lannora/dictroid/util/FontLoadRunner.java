/*
 * Runs off the caller's thread. It finds the font file through FontFileLocator and stores a
 * Typeface in the manager's typeface field, or null when no file is found.
 */
package com.lannora.dictroid.util;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/** Loads a CustomFontManager's font file in the background, then releases the latch. */
class FontLoadRunner implements Runnable {
    FontLoadRunner(CustomFontManager manager, String fontName, CountDownLatch latch) {
        this.manager = manager;
        this.fontName = fontName;
        this.latch = latch;
    }

    public void run() {
        try {
            Context context = manager.prefs.getContext();
            File file = FontFileLocator.getInstance(context).getFontFile(fontName, true);
            manager.typeface = file == null ? null : Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            FileLogger.errorWithThrowable(CustomFontManager.TAG, "Unable to load font: " + fontName, e);
        } finally {
            // Counted down in finally, so a thread waiting on the latch is released whether or not
            // loading succeeded.
            latch.countDown();
        }
    }

    final CustomFontManager manager;
    final String fontName;
    final CountDownLatch latch;
}
