/*
 * Buffers each clip in full between startClip and flush, then on flush cuts bytes from its start
 * and end and passes the remaining range through the base filter to the sink. The front cut is
 * capped relative to the clip size and aligned to a frame, and the end point is kept at or beyond
 * the data's midpoint.
 */
package com.lannora.dictroid.audio;

import com.lannora.dictroid.util.FileLogger;

import java.io.ByteArrayOutputStream;

/**
 * A {@link PassThroughFilter} that buffers a clip and trims bytes from its
 * start and end before writing it.
 */
class TrimFilter extends PassThroughFilter {
	private static final String TAG = TrimFilter.class.getSimpleName();
	private AudioReader pendingClip = null;
	private final ByteArrayOutputStream buffer;
	private final int trimLength;

	public TrimFilter(int trimLength, AudioConfig config, ByteSink sink) {
		super(config, sink);
		if (trimLength <= 0)
			throw new IllegalArgumentException(
					"trimLength is not positive: " + trimLength);
		this.trimLength = trimLength;
		this.buffer = new ByteArrayOutputStream(config.getBufferSize());
	}

	@Override
	public int startClip(AudioReader clip) {
		this.pendingClip = clip;
		buffer.reset();
		return 0;
	}

	@Override
	public int flush() {
		final int rslt;
		if (buffer == null) {
			FileLogger.warn(TAG,
					"There are no audio bytes, so not writing to audioAvailable");
			rslt = 0;
		} else {
			int firstNonSilent;
			final byte[] data = buffer.toByteArray();
			final int reducedSubsetOffset;
			int tempSubsetOffset = this.trimLength;
			int dataLength = buffer.size();
			// Caps the front trim at an eighth of the buffered bytes, up to 4000; for example,
			// 8000 bytes with trimLength 1500 gives a cap of 1000, so 1000 is used.
			int maxSubsetReduction = Math.min((int) (0.125 * dataLength), 4000);
			if (tempSubsetOffset > maxSubsetReduction) {
				FileLogger.debug(TAG, "Reducing subset offset because too long: "
						+ tempSubsetOffset + " (" + maxSubsetReduction + ")");
				// If the offset is much longer than a percentage of the data
				// length, then shorten it
				tempSubsetOffset = maxSubsetReduction;
			}
			// round up to an even byte offset
			firstNonSilent = tempSubsetOffset + tempSubsetOffset % 2;
			reducedSubsetOffset = AudioUtils.alignToFrame(firstNonSilent, data);
			// The end cut is twice trimLength, but the end point never falls below half the data;
			// with 8000 bytes and trimLength 1500, 8000 - 3000 = 5000 stays.
			int lastNonSilentFrameOffset = dataLength - 2 * this.trimLength;
			if (lastNonSilentFrameOffset < dataLength / 2)
				lastNonSilentFrameOffset = dataLength / 2;
			if (lastNonSilentFrameOffset <= 0) {
				FileLogger.warn(TAG, "Everything was trimmed away, so nothing to write");
				rslt = super.flush();
			} else {
				int lastNonSilentByte = lastNonSilentFrameOffset
						+ lastNonSilentFrameOffset % 2 + reducedSubsetOffset;
				int length = AudioUtils.alignToFrameEnd(lastNonSilentByte,
						data) - reducedSubsetOffset;
				int result = super.startClip(pendingClip);
				if (result >= 0)
					result = super.write(data, reducedSubsetOffset, length);
				if (result >= 0) {
					pendingClip = null;
					result = super.flush();
				}
				rslt = result;
			}
		}
		return rslt;

	}

	@Override
	public int write(byte[] data, int off, int len) {
		// Bytes are only buffered here; nothing reaches the sink until flush.
		buffer.write(data, off, len);
		return len;
	}

}
