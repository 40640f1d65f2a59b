/*
 * Holds every constructed Language by its unique name, since Language's constructor calls
 * register. A repeated name logs a warning and the newer language then replaces the older entry;
 * the lock keeps concurrent registrations from corrupting the shared map.
 */
package com.lannora.dictroid.lang;

import com.lannora.dictroid.util.FileLogger;

import java.util.HashMap;
import java.util.Map;

public class LanguageRegistry {
    private final static String TAG = LanguageRegistry.class.getSimpleName();

    private static final Map<String, Language> registry = new HashMap<>();

    static synchronized Language register(final Language language) {
        String name = language.getName();
        Language old = registry.get(name);
        if (old != null)
            FileLogger.warn(TAG, "searchLangFactory already has code: " + name);
        registry.put(name, language);
        return language;
    }
}
