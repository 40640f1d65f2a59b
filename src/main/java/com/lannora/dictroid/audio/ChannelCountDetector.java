package com.lannora.dictroid.audio;

import android.media.MediaFormat;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.LogCategory;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An {@link OutputFormatListener} that detects the number of channels contained in an audio
 * source.
 */
class ChannelCountDetector implements OutputFormatListener {
	/**
	 * Decoder this listener reports for; only stored here.
	 */
	final AacDecoder decoder;
	/**
	 * Shared with the caller, who reads the detected count after decoding.
	 */
	final AtomicInteger channelCountHolder;

	/**
	 * @param decoder
	 *            the decoder that is the source of the outputFormat data
	 * @param channelCountHolder
	 *            the holder for calculated channel count
	 */
	ChannelCountDetector(AacDecoder decoder, AtomicInteger channelCountHolder) {
		this.decoder = decoder;
		this.channelCountHolder = channelCountHolder;
	}

	@SuppressWarnings("boxing")
	@Override
	public void onOutputFormatChanged(MediaFormat format) {
		// The format from the decoder is expected to carry KEY_CHANNEL_COUNT.
		final int numChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
		FileLogger.info(AacDecoder.TAG, "Detected num channels: " + numChannels);
		// Only a positive count is stored; zero or negative is reported as an issue and the holder
		// keeps its previous value.
		if (numChannels > 0)
			channelCountHolder.set(numChannels);
		else
			AnalyticsReporter.logIssue(LogCategory.AUDIO, "onOutputFormatChangedError",
					Collections.singletonMap("numChannels", numChannels), null);
	}

}
