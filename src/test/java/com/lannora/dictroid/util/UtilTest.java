package com.lannora.dictroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The log file. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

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
