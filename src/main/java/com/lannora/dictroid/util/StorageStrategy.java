package com.lannora.dictroid.util;

import java.io.File;

/**
 * The order in which the internal, external and persistent locations are tried. The *_ONLY
 * strategies give a single location. The primary and cache arrays of one strategy are index
 * aligned, and may hold nulls.
 */
public enum StorageStrategy {
    INTERNAL_ONLY, EXTERNAL_ONLY, PREFER_INTERNAL, PREFER_EXTERNAL;

    public File[] selectPrimaryDirs(File internal, File external, File persistent) {
        return select(internal, external, persistent);
    }

    public File[] selectCacheDirs(File internalCache, File externalCache, File persistentCache) {
        return select(internalCache, externalCache, persistentCache);
    }

    /**
     * One rule serves both primary and cache dirs, which keeps their arrays index aligned.
     */
    private File[] select(File internal, File external, File persistent) {
        switch (this) {
            case INTERNAL_ONLY:
                // A null location is returned as a one-element array holding null.
                return new File[]{internal};
            case EXTERNAL_ONLY:
                return new File[]{external};
            case PREFER_INTERNAL:
                return new File[]{internal, external, persistent};
            default:
                // PREFER_EXTERNAL: external, then internal; persistent always comes last.
                return new File[]{external, internal, persistent};
        }
    }
}
