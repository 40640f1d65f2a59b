package com.lannora.dictroid.audio;

/**
 * The states of the {@link PlaybackController}
 * 
 */
public enum PlayState {
	/**
	 * Audio is stopped. The given bytes may have been stopped in the middle.
	 */
	STOPPED,
	/** Audio is playing */
	PLAYING,
	/** Audio playback is paused */
	PAUSED,
	/** Audio playback controller has been killed. */
	KILLED
}
