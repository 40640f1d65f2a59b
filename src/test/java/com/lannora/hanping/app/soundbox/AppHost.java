package com.lannora.hanping.app.soundbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Helpers for driving the app's screens under the host. */
final class AppHost {
    /**
     * Static helpers only; never instantiated.
     */
    private AppHost() {
    }

    /** The visible TextView showing exactly the text, or null. */
    static TextView find(View view, CharSequence text) {
        List<TextView> found = new ArrayList<>();
        collect(view, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<TextView> findAll(View view, CharSequence text) {
        List<TextView> found = new ArrayList<>();
        collect(view, text, found);
        return found;
    }

    private static void collect(View view, CharSequence text, List<TextView> found) {
        // Invisible views and their subtrees are never searched.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The whole text must match; a substring doesn't count, and spans are ignored.
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Installs the lite dictionary's search screen, which takes dictroid: URIs, and gives it. */
    static ComponentName installDictionarySearch(Context context) {
        ComponentName search = new ComponentName("com.lannora.dictroid.zh.lite",
                "com.lannora.dictroid.ui.SearchActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEARCH);
        filter.addDataScheme("dictroid");
        Shadows.shadowOf(context.getPackageManager()).addActivityIfNotPresent(search);
        Shadows.shadowOf(context.getPackageManager()).addIntentFilterForActivity(search, filter);
        return search;
    }

    /**
     * Flag 0 changes the volume without showing any UI.
     */
    static void setVolume(Context context, int volume) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** Runs the main looper and gives the app's worker threads time, until the condition holds. */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Up to 1000 rounds of 10 ms, about ten seconds; returns without failing if the condition
        // never holds, so callers assert afterwards.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One last idle runs whatever the final round posted.
        ShadowLooper.idleMainLooper();
    }

    /** Collects the PCM the app writes to its AudioTrack. */
    static final class Pcm {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int writes;

        Pcm() {
            // The listener is registered from construction on; the lock is needed because audio
            // data arrives off the test thread.
            ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
                synchronized (this) {
                    bytes.write(data, 0, data.length);
                    writes++;
                }
            });
        }

        synchronized int size() {
            return bytes.size();
        }

        /** The number of non-zero bytes: sound rather than silence. */
        synchronized int loud() {
            int n = 0;
            for (byte b : bytes.toByteArray()) {
                if (b != 0) {
                    n++;
                }
            }
            return n;
        }

        /** Waits until playback has written at least the given bytes and then stopped. */
        void await(int minBytes) throws Exception {
            waitFor(() -> size() >= minBytes);
            int last;
            do {
                last = size();
                Thread.sleep(300);
            } while (size() != last);
        }
    }
}
