/*
 * Pairs a SharedPreferences with the name and Context it was opened with, so callers can read
 * values and get an editor while still knowing which file they hold. open opens a private named
 * file, and openDefault opens the app's default file.
 */
package com.lannora.dictroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

/** A SharedPreferences file that knows its name and context. */
public class NamedPrefs {
    private final String name;
    private final Context context;
    private final SharedPreferences prefs;

    NamedPrefs(String name, Context context, SharedPreferences prefs) {
        this.name = name;
        this.context = context;
        this.prefs = prefs;
    }

    public static NamedPrefs open(String name, Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return new NamedPrefs(name, context, context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static NamedPrefs openDefault(Context context) {
        // The name follows the package name plus "_preferences" scheme that PreferenceManager uses
        // for its default file, so getName matches that file.
        return new NamedPrefs(context.getPackageName() + "_preferences", context,
                PreferenceManager.getDefaultSharedPreferences(context));
    }

    public String getName() {
        return name;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEmpty() {
        // True only when the file holds no keys.
        return prefs.getAll().isEmpty();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Changes take effect only once the caller applies or commits the returned editor.
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
