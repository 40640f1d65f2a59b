/*
 * Runs the audio looper thread for a playback controller: it publishes a new handler under the
 * state lock, loops messages until the looper quits, then tears down the track and closes the
 * optional dump stream.
 */
package com.lannora.dictroid.audio;

import android.os.Looper;
import android.os.Process;

import com.lannora.dictroid.util.FileLogger;

import java.io.FileOutputStream;
import java.io.IOException;

class PlaybackThread extends Thread {
	final FileOutputStream dumpStream;
	final PlaybackController owner;

	PlaybackThread(PlaybackController owner, String name,
			FileOutputStream dumpStream) {
		super(name);
		this.owner = owner;
		this.dumpStream = dumpStream;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

		synchronized (owner.state) {
			if (owner.state.get() == PlayState.KILLED) {
				FileLogger.info(PlaybackController.TAG,
						"Already killed before we started looping, so releasing audiotrack");
				// Killed before starting: no looper runs, so the track and dump stream are
				// released here.
				owner.track.release();
				closeDumpStream();
				return;
			}
			// Looper.prepare must come before the handler is built, since a Handler created on
			// this thread binds to its looper.
			Looper.prepare();
		
			owner.handler = new PlaybackHandler(owner);
			// Wakes callers blocked in waitForHandler.
			owner.state.notifyAll();
		}
		Looper.loop();
		owner.onHandlerTearDown();
		closeDumpStream();
	}

	private void closeDumpStream() {
		if (dumpStream != null)
			try {
				dumpStream.close();
			} catch (IOException e) {
				FileLogger.warnWithThrowable(PlaybackController.TAG, "Unable to close fout", e);
			}
	}
	

}
