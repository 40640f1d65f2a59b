package com.lannora.dictroid.audio;

import android.media.AudioTrack;

/**
 * A sink that writes to an {@link AudioTrack}
 */
public class AudioTrackWriter extends AudioSinkBase {
	private final AudioTrack track;

	/**
	 * @param trackBufferSize
	 *            the buffer size for writing to the {@link AudioTrack}.
	 * @param track
	 *            the sample sink
	 */
	public AudioTrackWriter(int trackBufferSize, AudioTrack track) {
		super(trackBufferSize);
		this.track = track;
	}

	@Override
	protected int writeBytes(byte[] data, int off, int len) {
		final int rslt;
		// An empty write returns -2 rather than calling the track.
		if (len <= 0)
			rslt = -2;
		else
			rslt = track.write(data, off, len);
		return rslt;
	}
}
