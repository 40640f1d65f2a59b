package com.lannora.dictroid.audio;

/**
 * A factory of {@link SampleStream} filters for use with any {@link ByteSink}
 */
public class AudioFilterFactory {

	private static final String TAG = AudioFilterFactory.class.getSimpleName();

	/**
	 * @param playbackRate
	 *            the speed, as a percentage. Normal is {@code 100}
	 * @param config
	 *            the audio config
	 * @param sink
	 *            the destination of the underlying audio samples.
	 * @return a filter calculated for the given rate
	 */
	public static SampleStream createFilter(int playbackRate,
			AudioConfig config, ByteSink sink) {
		// Map the rate linearly to an offset: slower rates pad more between
		// clips, faster rates trim, down to a limit of -4000.
		int offset;
		// Example: rate 90 gives x = -10 and offset 500 + 6120 = 6620, so a pad. Rate 150 gives
		// 500 - 750 = -250, a trim. Rate 400 and above clamp at -4000.
		if (playbackRate < 100) {
			final int x = playbackRate - 100;
			offset = 500 - 612 * x;
		} else {
			if (playbackRate > 100) {
				final int x = playbackRate - 100;
				offset = 500 - 15 * x;
				if (offset < -4000)
					offset = -4000;
			} else
				// playbackRate == 100
				offset = 500;
		}
		// Positive offsets pad between clips, negative ones trim each clip, zero passes through.
		return createFilterForOffset(offset, config, sink);
	}

	/**
	 * @param offset
	 *            the padding offset: positive pads, negative trims
	 * @param config
	 *            the audio config
	 * @param sink
	 *            the destination of the audio after filtering
	 * @return the correct filter for the given offset
	 */
	private static SampleStream createFilterForOffset(int offset,
			AudioConfig config, ByteSink sink) {
		final SampleStream stream;
		if (offset > 0) {
			stream = new PaddingFilter(offset, config, sink);
		} else if (offset < 0) {
			stream = new TrimFilter(-offset, config, sink);
		} else {
			stream = new PassThroughFilter(config, sink);
		}
		return stream;
	}

}
