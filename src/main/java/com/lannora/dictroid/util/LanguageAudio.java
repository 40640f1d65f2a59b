package com.lannora.dictroid.util;

import android.content.Context;

import com.lannora.dictroid.audio.AssetPluginSource;

/** The audio of a language's plug-in, for a language with no audio class of its own. */
class LanguageAudio extends AssetPluginSource {
    /**
     * Adds nothing; the language, plug-in dir and context go to AssetPluginSource as given.
     */
    LanguageAudio(AppSettings language, String pluginDir, Context context) {
        super(language, pluginDir, context);
    }
}
