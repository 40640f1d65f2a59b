/*
 * Runs under Robolectric. It checks that FileLogger writes to the log file only while file logging
 * is on and stores that choice in the preferences. It also checks that a FrozenSet refuses
 * retainAll and stays whole, and that FlowLayout wraps children to a new row within the width left
 * by its padding.
 */
package com.lannora.dictroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lannora.dictroid.ui.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The log file, a frozen set, and the rows of a flow layout. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theLogFileHoldsWhatIsLoggedWhileLoggingToFileIsOn() throws Exception {
        FileLogger.setLoggingToFile(true, context);
        FileLogger.warn("UtilTest", "written to the file");
        // The second warn comes after logging is switched off, so only the first may reach the
        // file.
        FileLogger.setLoggingToFile(false, context);
        FileLogger.warn("UtilTest", "not written");
        // Logs sit in "logs" beside the fonts dir, where exactly one file is expected.
        File[] logs = FontFileLocator.getInstance(context).getFontsDir().getTargetDir().getParentFile()
                .toPath().resolve("logs").toFile().listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // File lines take the form level letter, slash, tag, colon, message.
        assertTrue(log.contains("W/UtilTest: written to the file"));
        assertFalse(log.contains("not written"));
        // the choice is kept for the next start
        assertFalse(DictroidPreferences.getInstance(context).getBoolean(FileLogger.PREF_LOG_TO_FILE, true));
    }

    @Test
    public void aFrozenSetRefusesRemovalThroughItsIterator() {
        FrozenSet<String> set = new FrozenSet<>(Arrays.asList("a", "b"));
        try {
            // retainAll would remove "b"; the set must throw and keep both elements.
            set.retainAll(Collections.singleton("a"));
            fail();
        } catch (UnsupportedOperationException expected) {
            assertEquals(2, set.size());
        }
    }

    @Test
    public void aFlowLayoutBreaksItsRowsInsideItsPaddingAsMeasured() {
        FlowLayout layout = new FlowLayout(context, null, 0, 0);
        // A right padding of 50 in a width of 150 leaves 100 px for children.
        layout.setPadding(0, 0, 50, 0);
        for (int i = 0; i < 3; i++) {
            ShapeDrawable box = new ShapeDrawable();
            box.setIntrinsicWidth(40);
            box.setIntrinsicHeight(10);
            ImageView child = new ImageView(context);
            child.setImageDrawable(box);
            layout.addView(child);
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 150, layout.getMeasuredHeight());
        // 100 px inside the padding hold two 40 px children a row, centred 10 px in
        assertEquals(20, layout.getMeasuredHeight());
        assertEquals(10, layout.getChildAt(2).getTop());
        assertEquals(10, layout.getChildAt(2).getLeft());
    }
}
