package com.lannora.dictroid.util;

import android.content.Context;

import com.lannora.dictroid.audio.AssetPluginSource;
import com.lannora.dictroid.lang.LanguageBase;
import com.lannora.dictroid.lang.cantonese.CantoneseLanguage;
import com.lannora.dictroid.lang.mandarin.MandarinAudio;
import com.lannora.dictroid.lang.mandarin.MandarinLanguage;

/** The language codes: Mandarin and Cantonese. */
public enum AppSettings {
    CMN("cmn"),
    YUE("yue");

    private final String code;
    private DictroidUris intentFactory;

    AppSettings(String code) {
        this.code = code;
    }

    public String getId() {
        return code;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return code;
    }

    public LanguageBase getLanguage() {
        // Every value other than CMN gets the Cantonese language, so a new constant would also map
        // to Cantonese here.
        return this == CMN ? MandarinLanguage.getInstance() : CantoneseLanguage.getInstance();
    }

    /** Builds the intents and URIs that open this language in the dictionary app. */
    public synchronized DictroidUris getIntentFactory() {
        // Made on first use and then shared, so all callers get the same instance.
        if (intentFactory == null) {
            intentFactory = new DictroidUris(code);
        }
        return intentFactory;
    }

    public DictroidUris getUriBuilder() {
        return getIntentFactory();
    }

    /** The audio source of the plug-in in the given asset dir. */
    public AssetPluginSource createAudioSource(String pluginDir, Context context) {
        // Only Mandarin has its own audio class; every other language uses the generic
        // LanguageAudio.
        if (this == CMN) {
            return new MandarinAudio(pluginDir, context);
        }
        return new LanguageAudio(this, pluginDir, context);
    }
}
