package com.lannora.dictroid.audio;

/**
 * A {@link ByteSink} that will pause until the state becomes
 * {@link PlayState#PLAYING}
 * 
 */
class PausableSink implements ByteSink {
	final PlaybackController owner;
	final AudioTrackWriter track;

	PausableSink(PlaybackController owner, AudioTrackWriter track) {
		this.owner = owner;
		this.track = track;
	}

	@Override
	public int write(byte[] data, int offset, int length) {
		// Blocks while paused; -1 tells the reader to stop when the state is not PLAYING.
		if (!owner.awaitPlaying())
			return -1;
		return track.write(data, offset, length);
	}

	@Override
	public byte[] getBytes() {
		return track.getBytes();
	}
}
