package com.lannora.dictroid.audio;

/**
 * A listener for state changes in the {@link PlaybackController}
 */
public interface PlayStateListener {
	/** Called when the playState has changed to the given state */
	void onPlayStateChanged(PlayState state);
}
