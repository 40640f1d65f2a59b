package com.lannora.dictroid.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.UUID;

/** The app-wide default SharedPreferences. */
public class DictroidPreferences extends NamedPrefs {

    private DictroidPreferences(Context context) {
        // Uses the same file name as the default preferences, so this wraps the same store that
        // PreferenceManager uses.
        super(context.getPackageName() + "_preferences", context,
                PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static DictroidPreferences getInstance(Context context) {
        // Builds a new wrapper on every call, on the application context.
        return new DictroidPreferences(AndroidUtils.resolveApplicationContext(context));
    }

    /** A random id made once and kept in the preferences, standing for the user. */
    public synchronized String getUserIdHash() {
        String id = getString("userIdHash", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned. The lock
            // keeps two callers from making different ids.
            edit().putString("userIdHash", id).commit();
        }
        return id;
    }
}
