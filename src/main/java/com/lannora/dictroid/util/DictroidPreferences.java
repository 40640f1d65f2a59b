package com.lannora.dictroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/** The app-wide default SharedPreferences. */
public class DictroidPreferences {
    private final Context context;
    private final SharedPreferences prefs;

    private DictroidPreferences(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static DictroidPreferences getInstance(Context context) {
        return new DictroidPreferences(AndroidUtils.resolveApplicationContext(context));
    }

    Context getContext() {
        return context;
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /** A random id made once and kept in the preferences, standing for the user. */
    public synchronized String getUserIdHash() {
        String id = prefs.getString("userIdHash", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("userIdHash", id).commit();
        }
        return id;
    }
}
