package com.lannora.dictroid.util;

/** Moves licence data out of the legacy default preferences. */
final class PrefsMigrator {
    private PrefsMigrator() {
    }

    /**
     * The legacy preferences carry no checksum, so no licence or purchase state is taken from
     * them: the store keeps only what it verified itself.
     */
    static void migrateLegacyPrefs(NamedPrefs legacyDefault, LicenseStore store) {
        // Only logs; neither legacyDefault nor the store is read or changed, so nothing carries
        // over.
        FileLogger.debug(LicenseStore.class.getSimpleName(),
                "Not migrating unverified legacy prefs: " + legacyDefault.getName());
    }
}
