/*
 * Forwards written audio bytes straight to a wrapped sink while holding the current clip between
 * startClip and flush; subclasses reuse its write, startClip and flush to add padding or trimming.
 */
package com.lannora.dictroid.audio;

/**
 * A filter that passes through the bytes unchanged (except for flushing and
 * silence before and after clips).
 */
class PassThroughFilter implements SampleStream, ByteSink {

	private static final String TAG = PassThroughFilter.class.getSimpleName();
	protected final ByteSink sink;
	protected final AudioConfig config;
	protected AudioReader clip = null;
	private int bytesWritten = 0;

	public PassThroughFilter(AudioConfig config, ByteSink sink) {
		this.sink = sink;
		this.config = config;
	}

	@Override
	public int startClip(AudioReader clip) {
		this.clip = clip;
		return 0;
	}

	@Override
	public int flush() {
		this.clip = null;
		return 0;
	}

	public int writeSilence(int totalSilenceBytes) {
		return AudioUtils.writeSilence(totalSilenceBytes, this.sink);
	}

	@Override
	public int write(byte[] data, int offset, int length) {
		final int rslt = sink.write(data, offset, length);
		// Only successful writes count; a negative sink result leaves bytesWritten unchanged and
		// is returned to the caller.
		if (rslt >= 0)
			bytesWritten += config.bytesForSamples(length);

		return rslt;
	}

	@Override
	public byte[] getBytes() {
		return sink.getBytes();
	}

	@Override
	public ByteSink getSink() {
		return this;
	}

}
