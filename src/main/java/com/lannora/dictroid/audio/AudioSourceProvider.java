package com.lannora.dictroid.audio;

/**
 * A provider of audio clips.
 */
public interface AudioSourceProvider {
	/** @return the configuration for this provider. */
	AudioConfig getConfig();

	/**
	 * @param clipName
	 *            the name of the desired clip
	 * @return the reader for the clip, or <code>null</code> if the clip does not
	 *         exist
	 */
	AudioReader createClip(String clipName);
}
