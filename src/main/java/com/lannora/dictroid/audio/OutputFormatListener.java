package com.lannora.dictroid.audio;

import android.media.MediaFormat;

/** A class that listens for callbacks when the audio outputFormat changes. */
public interface OutputFormatListener {
	/** Called when the output format of the audio stream has changed */
	public void onOutputFormatChanged(MediaFormat format);
}
