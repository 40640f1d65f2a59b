/*
 * Sends every log call to android.util.Log and, while a PrintWriter is open, also appends a
 * timestamped line, with any stack trace, to a PendingFile's temporary file. setLoggingToFile
 * opens or closes that writer and saves the choice in DictroidPreferences, and resumeLogging reads
 * the choice back at start. The settings checkbox reaches setLoggingToFile through
 * LogToFileChangeListener. sWriter and sPendingFile are shared static state, and write and
 * setLoggingToFile both hold the class lock while using them.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs through android.util.Log and, while logging to file is switched on, also to a log file in
 * the "logs" dir that FontFileLocator finds. The file is committed under its final name when
 * file logging stops.
 */
public final class FileLogger {
    static final String TAG = FileLogger.class.getSimpleName();
    static final String PREF_LOG_TO_FILE = "logToFile";

    /**
     * Set and cleared together with sWriter; it is non-null only while file logging is on.
     */
    private static PendingFile sPendingFile;
    private static PrintWriter sWriter;

    private FileLogger() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
        write("V", tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
        write("D", tag, msg, null);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        write("I", tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
        write("W", tag, msg, null);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
        write("W", tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
        write("E", tag, msg, null);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
        write("E", tag, msg, t);
    }

    /**
     * Holds the class lock, so lines from different threads don't interleave and no line is
     * written while setLoggingToFile is closing the writer.
     */
    private static synchronized void write(String level, String tag, String msg, Throwable t) {
        if (sWriter == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Each line has the form "<time> W/FileUtils: Unable to sync: ...".
        sWriter.println(time + " " + level + "/" + tag + ": " + msg);
        if (t != null) {
            t.printStackTrace(sWriter);
        }
        // Each line is flushed at once, so the file holds every line up to the last call.
        sWriter.flush();
    }

    public static boolean isLoggingToFile() {
        return sWriter != null;
    }

    /** Switches file logging on or off, and remembers the choice for resumeLogging. */
    public static synchronized void setLoggingToFile(boolean enabled, Context context) {
        if (context != null) {
            // The choice is saved even if opening the file fails afterwards.
            DictroidPreferences.getInstance(context).edit().putBoolean(PREF_LOG_TO_FILE, enabled).apply();
        }
        if (enabled && sWriter == null && context != null) {
            try {
                PendingFile file = FontFileLocator.getInstance(context).createLogFile();
                sWriter = new PrintWriter(new OutputStreamWriter(
                        new FileOutputStream(file.getTmpFile(), true), "UTF-8"));
                // This is assigned only after the writer has opened, so a failure leaves both
                // fields null.
                sPendingFile = file;
                info(TAG, "Logging to file: " + file.getTmpFile());
            } catch (IOException e) {
                // Goes to Log directly, because write would drop the message while sWriter is
                // still null.
                Log.e(TAG, "Unable to log to file", e);
            }
        } else if (!enabled && sWriter != null) {
            // The writer is closed before the commit, so the committed file holds every flushed
            // line.
            sWriter.close();
            sWriter = null;
            try {
                sPendingFile.commit();
            } catch (IOException e) {
                Log.e(TAG, "Unable to commit log file", e);
            }
            sPendingFile = null;
        }
    }

    /** Re-applies the saved file-logging choice at start. */
    public static void resumeLogging(Context context) {
        if (DictroidPreferences.getInstance(context).getBoolean(PREF_LOG_TO_FILE, false)) {
            setLoggingToFile(true, context);
        }
    }

    /** A checkbox for the debug settings that switches file logging. */
    public static Preference createLogPreference(final Activity activity) {
        CheckBoxPreference preference = new CheckBoxPreference(activity);
        // The checkbox stores no key of its own; setLoggingToFile saves the choice under
        // PREF_LOG_TO_FILE.
        preference.setPersistent(false);
        preference.setTitle("Log to file");
        preference.setChecked(isLoggingToFile());
        preference.setOnPreferenceChangeListener(new LogToFileChangeListener(activity));
        return preference;
    }
}
