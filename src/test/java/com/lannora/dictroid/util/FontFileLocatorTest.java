/*
 * Runs under Robolectric with FontFileLocator.getInstance on the application context. It checks
 * that the fonts dir exists and that a log PendingFile commits into a "logs" dir beside it under a
 * timestamped name. It also checks that a font written to a pending file is found only after
 * commit, and that clearOldLogs deletes only "soundbox-" logs older than a week. The last test
 * checks the zhuyin label's CustomTypefaceSpan over its sample text.
 */
package com.lannora.dictroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;

import com.lannora.dictroid.lang.mandarin.PhoneticType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Where fonts and logs are kept, and the Chinese typeface of the phonetic labels. */
@RunWith(RobolectricTestRunner.class)
public class FontFileLocatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theFontsAndLogsDirsAreFoundOrMade() throws Exception {
        FontFileLocator locator = FontFileLocator.getInstance(context);
        // The fonts dir is the target dir of the locator's TempFileFactory; logs sit beside it
        // under the same parent.
        File fonts = locator.getFontsDir().getTargetDir();
        assertEquals("fonts", fonts.getName());
        assertTrue(fonts.isDirectory());
        PendingFile log = locator.createLogFile();
        // createNewFile returns true only if the temp file didn't exist yet, which
        // createPendingFile ensures by deleting any leftover.
        assertTrue(log.getTmpFile().createNewFile());
        log.commit();
        File logs = new File(fonts.getParentFile(), "logs");
        assertEquals(1, logs.listFiles().length);
        // Eight digits, a dash, then six digits: a date and a time, after the "soundbox-" prefix.
        assertTrue(logs.listFiles()[0].getName().matches("soundbox-\\d{8}-\\d{6}\\.log"));
    }

    @Test
    public void aFontIsCopiedInAndThenFound() throws Exception {
        FontFileLocator locator = FontFileLocator.getInstance(context);
        assertNull(locator.getFontFile("hanzi.ttf", false));
        PendingFile target = locator.getFontTarget("hanzi.ttf");
        try (FileOutputStream out = new FileOutputStream(target.getTmpFile())) {
            out.write(new byte[]{1, 2, 3});
        }
        // The bytes sit in "hanzi.ttf.tmp", which a lookup by the final name doesn't find.
        assertNull("not there before the commit", locator.getFontFile("hanzi.ttf", false));
        target.commit();
        File font = locator.getFontFile("hanzi.ttf", false);
        // Three bytes were written, so length 3 shows the committed file is the one written.
        assertEquals(3, font.length());
    }

    @Test
    public void logsOlderThanAWeekAreCleared() throws Exception {
        FontFileLocator locator = FontFileLocator.getInstance(context);
        File logs = new File(locator.getFontsDir().getTargetDir().getParentFile(), "logs");
        logs.mkdirs();
        File old = new File(logs, "soundbox-old.log");
        File recent = new File(logs, "soundbox-recent.log");
        File other = new File(logs, "other-old.log");
        // One day in milliseconds, 86,400,000, held as a long so the age arithmetic below is done
        // in long.
        long day = 24 * 3600 * 1000L;
        for (File f : new File[]{old, recent, other}) {
            assertTrue(f.createNewFile());
            // "recent" is one day old; "old" and "other" are eight days old, past the week limit.
            f.setLastModified(System.currentTimeMillis() - (f == recent ? day : 8 * day));
        }
        locator.clearOldLogs();
        assertFalse(old.exists());
        assertTrue(recent.exists());
        // It is as old as "old" but lacks the "soundbox-" prefix, so clearOldLogs leaves it.
        assertTrue("another app's log", other.exists());
    }

    @Test
    public void thePhoneticLabelsShowTheirSamplesInTheChineseTypeface() {
        CharSequence label = PhoneticType.ZHUYIN_MARKED.getLabel(context);
        assertEquals("Zhuyin (ㄓㄨㄥ ㄨㄣˊ)", label.toString());
        CustomTypefaceSpan[] spans = ((Spanned) label).getSpans(0, label.length(), CustomTypefaceSpan.class);
        // Exactly one span, and it covers just the parenthesised sample.
        assertEquals(1, spans.length);
        assertEquals("ㄓㄨㄥ ㄨㄣˊ", label.subSequence(((Spanned) label).getSpanStart(spans[0]),
                ((Spanned) label).getSpanEnd(spans[0])).toString());
        android.text.TextPaint paint = new android.text.TextPaint();
        // Applying the span to a fresh TextPaint must set the shared Chinese typeface, the same
        // instance CustomFontManager returns.
        spans[0].updateDrawState(paint);
        assertSame(CustomFontManager.getChineseTypeface(context), paint.getTypeface());
        // numbered pinyin keeps the label's own typeface
        assertEquals(0, ((Spanned) PhoneticType.PINYIN_NUMBERED.getLabel(context))
                .getSpans(0, 1, CustomTypefaceSpan.class).length);
    }
}
