/*
 * Inserts silence between consecutive clips: each startClip after the first writes padLength worth
 * of silence to the sink before handing the clip on to the pass-through base.
 */
package com.lannora.dictroid.audio;

/**
 * A {@link PassThroughFilter} that adds padding between clips.
 */
class PaddingFilter extends PassThroughFilter {
	private final int padLength;
	private boolean started = false;

	public PaddingFilter(int padLength, AudioConfig config, ByteSink sink) {
		super(config, sink);
		if (padLength <= 0)
			throw new IllegalArgumentException(
					"padLength is not positive: " + padLength);
		this.padLength = padLength;
	}

	@Override
	public int startClip(AudioReader clip) {
		if (started)
			super.writeSilence(this.config.bytesForDuration(padLength));
		else
			started = true;
		return super.startClip(clip);
	}
}
