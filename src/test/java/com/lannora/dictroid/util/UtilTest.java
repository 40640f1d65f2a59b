package com.lannora.dictroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lannora.dictroid.display.DimensionUtil;
import com.lannora.hanping.app.soundbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Preferences, raw and asset reads, dp conversion and the log file. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesRoundTrip() {
        DictroidPreferences prefs = DictroidPreferences.getInstance(context);
        prefs.edit().putInt("numPlays", 12).commit();
        assertEquals(12, DictroidPreferences.getInstance(context).getInt("numPlays", 0));

        NamedPrefs named = NamedPrefs.open("licence_test", context);
        assertEquals("licence_test", named.getName());
        assertTrue(named.isEmpty());
        named.edit().putBoolean("lvl", true).commit();
        assertTrue(NamedPrefs.open("licence_test", context).getBoolean("lvl", false));
        try {
            named.getString("lvl", null);
            throw new AssertionError("a boolean read as a string");
        } catch (ClassCastException expected) {
        }

        assertSame(PrefStore.getInstance("user_preferences", context),
                PrefStore.getInstance("user_preferences", context));
        UserPreferences.getInstance(context).setDebugEnabled(true);
        assertTrue(PrefStore.getInstance("user_preferences", context).getBoolean("debugSettingsEnabled", false));
    }

    @Test
    public void rawAndAssetReads() throws Exception {
        List<String> bigrams = FileUtils.readLinesFromRawResource(R.raw.bigrams, context.getResources());
        assertEquals("kai1che1", bigrams.get(0));
        assertEquals(29, bigrams.size());
        String plugin = "plugins/cmn-meiqi-soundbox/";
        assertTrue(FileUtils.assetExists(plugin + "ma1.clip", context.getAssets()));
        assertFalse(FileUtils.assetExists(plugin + "mo1.clip", context.getAssets()));
        assertNull(FileUtils.readAssetBytes(plugin + "mo1.clip", context));
        assertEquals(0, FileUtils.readAssetBytes(plugin + "ma1.clip", context)[0]);

        Manifest manifest = Manifest.load(plugin + "manifest.xml", context);
        assertEquals("Mandarin audio", manifest.getTitle());
        assertEquals(22050, manifest.getInt("audio.sampleRate", 0));
        assertNull(Manifest.loadQuietly("plugins/none/manifest.xml", context));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpConvertToPixelsAtTheScreensDensity() {
        assertEquals(15, DimensionUtil.dpToPx(10, context));
        assertEquals(3, DimensionUtil.dipToPixels(2, context));
    }

    @Test
    public void theLogFileHoldsWhatIsLoggedWhileLoggingToFileIsOn() throws Exception {
        FileLogger.setLoggingToFile(true, context);
        FileLogger.warn("UtilTest", "written to the file");
        FileLogger.setLoggingToFile(false, context);
        FileLogger.warn("UtilTest", "not written");
        File[] logs = FontFileLocator.getInstance(context).getFontsDir().getTargetDir().getParentFile()
                .toPath().resolve("logs").toFile().listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("W/UtilTest: written to the file"));
        assertFalse(log.contains("not written"));
        // the choice is kept for the next start
        assertFalse(DictroidPreferences.getInstance(context).getBoolean(FileLogger.PREF_LOG_TO_FILE, true));
    }
}
