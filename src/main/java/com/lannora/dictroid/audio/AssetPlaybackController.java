package com.lannora.dictroid.audio;

import android.content.Context;

import java.io.IOException;

/**
 * A controller for playback of a series of items to a speaker.
 */
public class AssetPlaybackController extends PlaybackController {
	private final AudioSourceProvider sourceProvider;

	/**
	 * @param sourceProvider
	 *            the provider of asset audio clips
	 * @param playbackRate
	 *            playback rate as a percentage. Normal playback is 100.
	 * @param context
	 *            main activity context
	 */
	public AssetPlaybackController(AudioSourceProvider sourceProvider,
			int playbackRate, Context context) {
		super(sourceProvider.getConfig(), playbackRate, context);
		this.sourceProvider = sourceProvider;
	}

	/**
	 * @see com.lannora.dictroid.audio.PlaybackController#writeItem(java.lang.Object,
	 *      com.lannora.dictroid.audio.SampleStream, int)
	 */
	@Override
	protected int writeItem(Object item, SampleStream filter, int msgId)
			throws IOException {
		// Items for this controller must be clip names.
		final String clipName = (String) item;
		return writeClip(clipName, filter, msgId);
	}

	/**
	 * @param clipName
	 *            the name of the clip to play
	 * @param filter
	 *            the filter to use on the given clip
	 * @param msgId
	 *            unused identifier used to manage the play request
	 * @return the number of bytes written, <code>< 0</code> if there was an
	 *         error
	 * @throws IOException
	 *             if there is an error reading the clip
	 */
	protected int writeClip(String clipName, SampleStream filter, int msgId)
			throws IOException {
		final int rtn;
		final AudioReader clip = sourceProvider.createClip(clipName);
		// A missing clip is not an error; it writes nothing and returns 0.
		if (clip == null)
			rtn = 0;
		else {
			filter.startClip(clip);
			int result;
			try {
				result = clip.read(filter.getSink());
			} finally {
				// always do flush, even if exception
				filter.flush();
			}
			rtn = result;
		}
		return rtn;

	}
}
