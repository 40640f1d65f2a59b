package com.lannora.dictroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** A named SharedPreferences store; the same name gives the same store object. */
public class PrefStore {
    private static final Map<String, PrefStore> stores = new HashMap<>();

    private final SharedPreferences prefs;

    private PrefStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized PrefStore getInstance(String name, Context context) {
        SharedPreferences prefs = AndroidUtils.resolveApplicationContext(context)
                .getSharedPreferences(name, Context.MODE_PRIVATE);
        PrefStore store = stores.get(name);
        if (store == null || store.prefs != prefs) {
            store = new PrefStore(prefs);
            stores.put(name, store);
        }
        return store;
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean isEmpty() {
        return prefs.getAll().isEmpty();
    }
}
