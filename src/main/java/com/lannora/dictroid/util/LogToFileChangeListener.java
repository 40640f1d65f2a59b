package com.lannora.dictroid.util;

import android.app.Activity;
import android.preference.Preference;

/** Switches file logging as the debug settings' "Log to file" checkbox changes. */
class LogToFileChangeListener implements Preference.OnPreferenceChangeListener {
    LogToFileChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        // Anything but Boolean.TRUE, including null, turns file logging off.
        FileLogger.setLoggingToFile(Boolean.TRUE.equals(newValue), activity);
        // True lets the checkbox keep its new value.
        return true;
    }

    final Activity activity;
}
