/*
 * Playback controller that, on release, also releases the application's shared audio source, so
 * the source is freed together with the player that reads from it.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Context;

import com.lannora.dictroid.audio.AssetPlaybackController;
import com.lannora.dictroid.audio.AudioSourceProvider;

class SoundboxAudioPlayer extends AssetPlaybackController {

    final SoundboxApp app;

    SoundboxAudioPlayer(SoundboxApp app, AudioSourceProvider audio, int bufferSize, Context context) {
        super(audio, bufferSize, context);
        this.app = app;
    }

    @Override
    public void release() {
        super.release();
        app.audio.release();
    }
}
