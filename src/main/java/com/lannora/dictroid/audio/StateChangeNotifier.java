/*
 * Delivers a state change to a snapshot of listeners when run, and skips delivery if the
 * controller's state has moved on since the change was posted.
 */
package com.lannora.dictroid.audio;

import com.lannora.dictroid.util.FileLogger;

import java.util.List;

/**
 * Notifies the listeners of a state change, unless the state has changed again
 * in the meantime.
 */
class StateChangeNotifier implements Runnable {
	final PlaybackController owner;
	final PlayState state;
	final List<PlayStateListener> listeners;

	StateChangeNotifier(PlaybackController owner, PlayState state, List<PlayStateListener> listeners) {
		this.owner = owner;
		this.state = state;
		this.listeners = listeners;
	}

	@SuppressWarnings("boxing")
	@Override
	public void run() {
		synchronized (owner.state) {
			if (owner.state.get() != state) {
				FileLogger.info(PlaybackController.TAG,
						"Not notifying of state change: " + state
								+ " because already changed to: "
								+ owner.state.get());
				return;
			}
		}
		// The loop runs outside the state lock, so the state may change again while listeners are
		// being called.
		for (final PlayStateListener listener : listeners)
			listener.onPlayStateChanged(state);
	}
	
}
