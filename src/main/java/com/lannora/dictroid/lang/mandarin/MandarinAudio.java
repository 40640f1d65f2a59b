/*
 * Audio source fixed to the Mandarin settings code: callers give only the plugin code and context,
 * which are passed on to the asset-plugin base.
 */
package com.lannora.dictroid.lang.mandarin;

import android.content.Context;

import com.lannora.dictroid.audio.AssetPluginSource;
import com.lannora.dictroid.util.AppSettings;

/**
 * Mandarin audio
 */
public class MandarinAudio extends AssetPluginSource {

    private static final String TAG = MandarinAudio.class.getSimpleName();

    public MandarinAudio(String pluginCode, final Context context) {
        super(AppSettings.CMN, pluginCode, context);
    }
}
