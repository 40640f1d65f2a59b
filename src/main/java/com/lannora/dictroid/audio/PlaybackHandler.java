package com.lannora.dictroid.audio;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.LogCategory;
import com.lannora.dictroid.util.ToastHelper;

/**
 * The {@link Handler} used by a {@link PlaybackController}
 * 
 */
class PlaybackHandler extends Handler {
	final PlaybackController owner;

	private SampleStream filter;
	private int lastRate = -1;

	PlaybackHandler(PlaybackController owner) {
		this.owner = owner;
	}

	/**
	 * Update the filter if the playback rate has changed since the last filter
	 * calculation.
	 * 
	 * @return <code>true</code> iff the filter changed
	 */
	private boolean updateFilter() {
		// A new filter is built on the first use or when the rate changes; otherwise the same
		// filter, and any padding state in it, is kept.
		boolean changed = this.filter == null
				|| lastRate != owner.playbackRate;
		if (changed) {
			int playbackRate = owner.playbackRate;
			this.filter = AudioFilterFactory.createFilter(playbackRate,
					owner.config, owner.sink);
			this.lastRate = playbackRate;
		}
		return changed;
	}

	@SuppressWarnings("boxing")
	@Override
	public void handleMessage(Message msg) {
		try {
			final int playSessionId;
			switch (msg.what) {
			case 1:
				// Messages queued before a stop or a new play carry an old session id and are
				// dropped.
				if (msg.arg1 != owner.playSessionId) {
					FileLogger.debug(PlaybackController.TAG,
							"abandoning message, because playSessionId: "
									+ msg.arg1 + " has moved on to: "
									+ owner.playSessionId);
					return;
				}
				playSessionId = msg.arg1;
				final Object item = msg.obj;
				if (item == null) {
					FileLogger.warn(PlaybackController.TAG, "Message object is null: " + msg.what);
					return;
				}
				try {
					// Do not play if state is not correct
					synchronized (owner.state) {
						if (owner.state.get() != PlayState.PLAYING)
							return;
					}
					if (owner.track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING)
						owner.track.play();
					updateFilter();
					final int writableResult = owner.writeItem(item, filter,
							playSessionId);
					if (AudioUtils.loggingEnabled && writableResult <= 0)
						FileLogger.debug(PlaybackController.TAG, "writableResult non-positive: "
								+ writableResult);
				} catch (Exception e) {
					AnalyticsReporter.logError(LogCategory.AUDIO,
							"writeAudioItem", e, owner.context);
					ToastHelper.showToast(owner.context, "Unable to play: " + item);
				}
				break;
			default:
				FileLogger.warn(PlaybackController.TAG, "Nothing known about message type: "
						+ msg.what);
				return;
			}
		} finally {
			// Runs even on early returns. After the last message of the current session, the
			// controller goes to STOPPED. A stale message never stops the new session. The state
			// lock, which play() holds while queueing, keeps a new message from arriving between
			// the check and the stop.
			synchronized (owner.state) {
				if (!hasMessages(1) && owner.playSessionId == msg.arg1) {
					FileLogger.info(PlaybackController.TAG, "No more messages so moving to stopped state. sessionId: " + owner.playSessionId);
					owner.setState(PlayState.STOPPED);
				}
			}
		}
	}
}
