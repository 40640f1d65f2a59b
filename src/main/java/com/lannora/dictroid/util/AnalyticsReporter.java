/*
 * Every public report method funnels into record, which drops the entry according to the static
 * reporting level or else writes one line, with any throwable, through FileLogger. initialize
 * reads the level from DictroidPreferences and installs the crash handler. setReportingLevel
 * changes the level in memory and stores it, and createReportingPreference offers the choice in
 * the settings. Until a level is read or set, it stays USAGE, so every entry is written.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.DataSetObserver;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.BaseAdapter;

import com.lannora.lib.common.StringResources;

/**
 * Records what the app reports (events, issues, errors and statistics) in its log, as far as the
 * reporting level allows. No analytics service is contacted.
 */
public final class AnalyticsReporter {
    public static final String TAG = AnalyticsReporter.class.getSimpleName();
    /**
     * The preference key that holds a LogLevel name; readLevel and setReportingLevel both use it.
     */
    static final String PREF_REPORTING_LEVEL = "reportingLevel";

    public static Application application;

    private static LogLevel level = LogLevel.USAGE;

    private AnalyticsReporter() {
    }

    /** Reads the reporting level and installs the crash handler. */
    public static synchronized void initialize(Application app) {
        application = app;
        level = readLevel(app);
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Wraps the previous default handler only when it is not already a CrashLogHandler, so
        // calling initialize twice does not chain two of them.
        if (!(current instanceof CrashLogHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(current));
        }
    }

    static LogLevel readLevel(Context context) {
        try {
            // The stored string must be a LogLevel name. An absent value falls back to USAGE, and
            // a stored name that matches no constant throws here and also yields USAGE.
            return LogLevel.valueOf(DictroidPreferences.getInstance(context)
                    .getString(PREF_REPORTING_LEVEL, LogLevel.USAGE.name()));
        } catch (IllegalArgumentException e) {
            return LogLevel.USAGE;
        }
    }

    /** The "automatic reporting" setting over the reporting levels. */
    public static Preference createReportingPreference(Activity activity) {
        LogLevel current = readLevel(activity);
        LogLevel[] levels = LogLevel.values();
        CharSequence[] names = new CharSequence[levels.length];
        CharSequence[] values = new CharSequence[levels.length];
        for (int i = 0; i < levels.length; i++) {
            names[i] = activity.getString(levels[i].messageRes);
            // The entry values are the enum names, the same strings readLevel parses back with
            // valueOf.
            values[i] = levels[i].name();
        }
        ListPreference preference = new ListPreference(activity);
        // Not persistent, so the ListPreference does not save the choice itself; the value it
        // shows comes from the stored level set just below.
        preference.setPersistent(false);
        preference.setTitle(StringResources.automatic_reporting);
        preference.setDialogTitle(StringResources.automatic_reporting);
        preference.setEntries(names);
        preference.setEntryValues(values);
        preference.setValue(current.name());
        preference.setSummary(current.messageRes);
        preference.setOnPreferenceChangeListener(new PreferenceChangeHandler(preference, activity));
        return preference;
    }

    /**
     * Updates the in-memory level first, then stores the name asynchronously with apply.
     */
    public static synchronized void setReportingLevel(LogLevel newLevel, Activity activity) {
        level = newLevel;
        DictroidPreferences.getInstance(activity).edit()
                .putString(PREF_REPORTING_LEVEL, newLevel.name()).apply();
    }

    private static void record(boolean isError, String kind, Object category, String key,
                               Object detail, Throwable t) {
        // Errors and issues pass at every level except NOTHING. Events, messages, stats, starts,
        // stops and product actions pass only at USAGE.
        if (level == LogLevel.NOTHING || (!isError && level != LogLevel.USAGE)) {
            return;
        }
        // Builds "kind category/key: detail" and leaves out whichever of category and detail is
        // null. For logStat("words", 5) the line is "stat " + LogCategory.STATS + "/words: 5".
        String msg = kind + " " + (category == null ? "" : category + "/") + key
                + (detail == null ? "" : ": " + detail);
        // With a throwable, the line goes out as a warning together with it; otherwise it goes out
        // as info.
        if (t != null) {
            FileLogger.warnWithThrowable(TAG, msg, t);
        } else {
            FileLogger.info(TAG, msg);
        }
    }

    public static void reportUncaughtException(Thread thread, Throwable ex) {
        record(true, "crash", null, thread.getName(), null, ex);
    }

    public static void reportUnregisterObserverError(DataSetObserver observer, BaseAdapter adapter,
                                                     RuntimeException e, Context context) {
        // The adapter's class name is the detail and the exception is the throwable.
        record(true, "error", LogCategory.UNDEFINED, "unregisterObserver",
                adapter.getClass().getName(), e);
    }

    public static void trackActivityStart(Context context) {
        record(false, "start", LogCategory.APP, context.getClass().getSimpleName(), null, null);
    }

    public static void trackActivityStop(Activity activity) {
        record(false, "stop", LogCategory.APP, activity.getClass().getSimpleName(), null, null);
    }

    public static void logError(String key, Throwable t, Object detail, Context context) {
        record(true, "error", null, key, detail, t);
    }

    public static void logError(String key, Throwable t, Context context) {
        record(true, "error", null, key, null, t);
    }

    public static void logError(LogCategory category, String key, Throwable t, Context context) {
        record(true, "error", category, key, null, t);
    }

    public static void logError(LogCategory category, String key, Throwable t, String detail,
                                Context context) {
        record(true, "error", category, key, detail, t);
    }

    public static void logEvent(LogCategory category, String action, Object label, Context context) {
        record(false, "event", category, action, label, null);
    }

    public static void logIssue(LogCategory category, String key, Object detail, Context context) {
        record(true, "issue", category, key, detail, null);
    }

    public static void logIssue(LogCategory category, String key, Throwable t, CharSequence detail,
                                Context context) {
        record(true, "issue", category, key, detail, t);
    }

    public static void logIssue(String key, Object detail, Context context) {
        record(true, "issue", null, key, detail, null);
    }

    public static void logMessage(String key, String message) {
        record(false, "message", null, key, message, null);
    }

    public static void logMessage(String key, int value, Context context) {
        record(false, "message", null, key, value, null);
    }

    public static void logStat(String key, int value, Context context) {
        record(false, "stat", LogCategory.STATS, key, value, null);
    }

    public static void logHiddenError(String key, Exception e, Context context) {
        record(true, "error", LogCategory.HIDDEN, key, null, e);
    }

    public static void logProductAction(String productId, String action, Activity activity) {
        // The action is the key and the product id is the detail.
        record(false, "product", LogCategory.APP, action, productId, null);
    }
}
