package com.lannora.dictroid.audio;

/**
 * A stream of audio samples, ultimately destined for playback.
 */
public interface SampleStream {
	/**
	 * Start a new audio clip.
	 * 
	 * @param clip
	 *            the clip to start. This can be <code>null</code> if we are
	 *            starting silence.
	 * 
	 * @return <code>>= 0</code> for success, <code>< 0</code> for error
	 */
	int startClip(AudioReader clip);

	/**
	 * Flush the stream. This may involve processing a buffered clip.
	 * 
	 * @return <code>>= 0</code> for success, <code>< 0</code> for error
	 */
	int flush();

	/**
	 * @return the destination of the audio samples.
	 */
	ByteSink getSink();
}
