/*
 * Keeps one PrefStore per name in a static map, each wrapping the private SharedPreferences of
 * that name. getInstance resolves the context first, then reuses the cached store only if it was
 * built with that same context object; otherwise it builds a new store and replaces the entry.
 */
package com.lannora.dictroid.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** A named SharedPreferences store; the same name gives the same store object. */
public class PrefStore extends NamedPrefs {
    /**
     * Keyed by preference name and read or written only inside the static synchronized
     * getInstance, so access goes through the class lock.
     */
    private static final Map<String, PrefStore> stores = new HashMap<>();

    private PrefStore(String name, Context context) {
        super(name, context, context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static synchronized PrefStore getInstance(String name, Context context) {
        context = AndroidUtils.resolveApplicationContext(context);
        PrefStore store = stores.get(name);
        // Contexts are compared by reference, so a store made for another context object is
        // replaced, not reused.
        if (store == null || store.getContext() != context) {
            store = new PrefStore(name, context);
            stores.put(name, store);
        }
        return store;
    }
}
