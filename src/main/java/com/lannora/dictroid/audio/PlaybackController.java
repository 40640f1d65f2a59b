package com.lannora.dictroid.audio;

import static com.lannora.dictroid.audio.PlayState.KILLED;
import static com.lannora.dictroid.audio.PlayState.PLAYING;
import static com.lannora.dictroid.audio.PlayState.STOPPED;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Message;
import android.os.SystemClock;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.SafeFileOutputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A controller for playback of a series of objects to a speaker. It handles
 * the stream of objects serially and in a separate thread.
 * <p>
 * Also, note that this class is tightly coupled with {@link PlaybackHandler}
 * 
 */
public abstract class PlaybackController {

	protected final Context context;

	private final Thread writerThread;
	/**
	 * Positive while playing and negative otherwise. Queued messages carry the positive id, so a
	 * stop leaves them stale.
	 */
	protected int playSessionId = -1;
	private final List<PlayStateListener> stateListeners;
	/**
	 * Holds a PlayState. It is also the monitor for all state changes and handler hand-off, and it
	 * is notified when the handler is ready.
	 */
	final AtomicReference<PlayState> state;

	private final int minBufferSize;

	final AudioConfig config;

	final AudioTrack track;

	final ByteSink sink;

	PlaybackHandler handler;

	static final String TAG = PlaybackController.class.getSimpleName();

	int playbackRate;

	private static boolean dumpEnabled = false;

	/**
	 * Blocks up to 1 s for PlaybackThread to publish the handler. Returns false only if already
	 * killed, and throws if the handler is still absent after the wait.
	 */
	private boolean waitForHandler() {
		if (handler == null) {
			long startTime = SystemClock.uptimeMillis();
			// wait for the looper thread to create the handler
			synchronized (state) {
				if (state.get() == KILLED) {
					FileLogger.debug(TAG, "already killed");
					return false;
				}
				try {
					// Woken by PlaybackThread's notifyAll once the handler exists.
					state.wait(1000);
				} catch (InterruptedException e) {
				}
			}
			if (handler == null)
				throw new IllegalStateException("audio handler timed out");
			else
				FileLogger.debug(TAG, "successfully waited for handler: "
						+ (SystemClock.uptimeMillis() - startTime));
		}

		return true;
	}

	/**
	 * Queue a clip to be played.
	 * 
	 * @param item
	 *            the item to be played
	 * @return the assigned session identifier for the queued message, or
	 *         {@code -1} if there was an error.
	 */
	public int play(Object item) {
		synchronized (state) {
			// Entering PLAYING bumps playSessionId, so the id read next is the new positive
			// session.
			if (!setState(PLAYING))
				return -1;
			// Start with just the absolute value of the id
			final int sessionId = Math.abs(playSessionId);
			// What 1 carries is PlaybackHandler's play message; arg1 tags the session.
			final Message message = handler.obtainMessage(1, sessionId, 0, item);
			handler.sendMessage(message);
			return sessionId;
		}
	}

	/**
	 * To the given state
	 * 
	 * @param newState
	 *            the state to assume.
	 * @return <code>true</code> iff the transition was successful
	 */
	boolean setState(PlayState newState) {
		synchronized (state) {
			if (state.get() == KILLED) {
				if (newState != KILLED)
					return false;
			} else {
				if (state.get() == newState)
					return true;
				// Any state except KILLED needs the handler, so entering one may block.
				if (newState != KILLED && !waitForHandler())
					return false;
				state.set(newState);
				// Wakes a writer paused in awaitPlaying.
				state.notifyAll();
				if (newState == PLAYING)
					playSessionId = Math.abs(playSessionId) + 1;
				else
					playSessionId = -Math.abs(playSessionId);
				notifyStateListeners(newState);
			}
			return true;
		}
	}

	/** Cancel future play events and stop playing. */
	public void stop() {
		// Only acts if the transition succeeded; after a kill, setState returns false and the
		// handler is not touched. Before the writer thread has published the handler, nothing is
		// queued or playing.
		if (setState(STOPPED) && handler != null) {
			// Stop any queued sounds.
			handler.removeMessages(1);
			// Stop playing anything that's currently being played.
			if (track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
				// Pause then flush drops audio already buffered in the track.
				track.pause();
				track.flush();
			}
		}

	}

	/** Stop playback and release any held resources */
	public void release() {
		kill();
	}

	/** Stop playback and end the writer thread */
	@SuppressLint("NewApi")
	public void kill() {
		stop();
		setState(KILLED);
		if (handler != null)
			AndroidUtils.quitLooper(handler.getLooper());
	}

	/**
	 * Called from the writer thread. A paused writer blocks here until the state leaves PAUSED,
	 * then proceeds only if it became PLAYING.
	 */
	final boolean awaitPlaying() {
		synchronized (state) {
			switch (state.get()) {
			case KILLED:
				return false;
			case PAUSED:
				do {
					FileLogger.debug(TAG, "Pausing...");
					try {
						state.wait();
					} catch (InterruptedException e) {
					}
				} while (state.get() == PlayState.PAUSED);
				return state.get() == PLAYING;
			case STOPPED:
				return false;
			case PLAYING:
				return true;
			default:
				throw new IllegalStateException("Unknown state: " + state.get());
			}
		}
	}

	/**
	 * @param config
	 *            the audio configuration
	 * @param playbackRate
	 *            the speed, as a percentage. Normal is {@code 100}
	 * @param context
	 *            the main activity context
	 */
	public PlaybackController(AudioConfig config, int playbackRate,
			Context context) {
		state = new AtomicReference<PlayState>(STOPPED);
		stateListeners = new ArrayList<PlayStateListener>();
		this.context = context;
		this.config = config;
		this.playbackRate = playbackRate;
		minBufferSize = this.config.getMinBufferSize();
		if (AudioUtils.loggingEnabled)
			FileLogger.info(TAG, "audioTrackMinBufferSize: " + minBufferSize);
		// Track and sink exist before the thread starts, because the thread reads them.
		track = this.config.createAudioTrack(minBufferSize);
		ByteSink baseSink = createSink(new AudioTrackWriter(minBufferSize, track));
		SafeFileOutputStream fout = null;
		if (dumpEnabled) {
			final File dumpFile = this.config.getDumpFile();
			try {
				fout = SafeFileOutputStream.create(dumpFile);
				// Dump wrapping is optional; if the file cannot be created, playback goes on
				// without it.
				baseSink = AudioUtils.wrapForDump(fout, baseSink);
			} catch (IOException e) {
				FileLogger.errorWithThrowable(TAG, "Unable to create file: "
						+ dumpFile, e);
			}
		}
		this.sink = baseSink;
		// The thread owns the dump stream and closes it after its looper quits.
		writerThread = new PlaybackThread(this, "audioTrackPlayer", fout);
		writerThread.start();

	}

	private ByteSink createSink(AudioTrackWriter baseSink) {
		return new PausableSink(this, baseSink);
	}

	/**
	 * Perform any necessary teardown after our handler is quit.
	 */
	protected void onHandlerTearDown() {
		track.release();
		// Forces KILLED so later setState calls are refused after the track is released.
		if (state.get() != KILLED) {
			FileLogger.warn(TAG,
					"onHandlerTearDown called but we are not in KILLED state: "
							+ state.get());
			state.set(KILLED);
		}
	}

	/** Make state listener callbacks on the main thread */
	private void notifyStateListeners(PlayState newState) {
		if (!stateListeners.isEmpty()) {
			final List<PlayStateListener> listenersCopy;
			// Listeners are copied under this lock so posting on the main thread doesn't see later
			// changes.
			synchronized (this) {
				listenersCopy = new ArrayList<PlayStateListener>(stateListeners);
			}
			AndroidUtils.getMainHandler().post(
					new StateChangeNotifier(this, newState, listenersCopy));
		}
	}

	/**
	 * Write an item.
	 * 
	 * @param item
	 * @param filter
	 * @param msgId
	 * @return the number of bytes written, <code>< 0</code> if there was an
	 *         error
	 * @throws IOException
	 */
	protected abstract int writeItem(Object item, SampleStream filter, int msgId)
			throws IOException;
}
