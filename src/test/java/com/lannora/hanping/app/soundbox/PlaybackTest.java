package com.lannora.hanping.app.soundbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Playing clips in turn: stopping, and the speed setting's pause or trim between clips. */
@RunWith(HostRunner.class)
public class PlaybackTest {
    /**
     * Bytes of PCM in one clip.
     */
    private static final int CLIP = 44000;
    private AppHost.Pcm pcm;
    private SoundboxApp app;

    @Before
    public void start() {
        pcm = new AppHost.Pcm();
        app = SoundboxApp.getInstance();
        AppHost.setVolume(app, 10);
    }

    @Test
    public void stopDropsTheQueuedClips() throws Exception {
        // a player killed before its writer thread has started
        new SoundboxAudioPlayer(app, app.audio, 100, RuntimeEnvironment.getApplication()).kill();
        // Four clips are queued; after stop, fewer than all four may be written.
        for (int tone = 1; tone <= 4; tone++) {
            app.playSound("ma" + tone);
        }
        app.stopPlayer();
        // Time for the writer to drain the queue, had stop left it in place.
        Thread.sleep(500);
        assertTrue(pcm.size() < 4 * CLIP);
        // and then plays again
        app.playSound("ma1");
        // After a stop the player must still take new clips.
        pcm.await(CLIP);
        assertTrue(pcm.size() >= CLIP);
    }

    /** Plays two clips with a player at the speed setting's rate, and gives the PCM's length. */
    private int playTwoAt(String speed) throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // commit is synchronous, so the setting is read back right away.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_audioSpeed", speed).commit();
        SoundboxAudioPlayer player = new SoundboxAudioPlayer(app, app.audio,
                SettingsActivity.getAudioSpeed(context), context);
        AppHost.Pcm two = new AppHost.Pcm();
        player.play("ma1");
        player.play("ma2");
        two.await(CLIP);
        player.kill();
        return two.size();
    }

    @Test
    public void theSpeedSettingPadsOrTrimsBetweenClips() throws Exception {
        // 90 %: a pause of 6620 frames between clips
        assertEquals(2 * CLIP + 2 * 6620, playTwoAt("90"));
        // 150 %: each clip loses its start and end
        assertTrue(playTwoAt("150") < 2 * CLIP);
        // a setting that isn't a number is the normal speed
        Application context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_audioSpeed", "fast").commit();
        // The fallback for the unparsable value is 100.
        assertEquals(100, SettingsActivity.getAudioSpeed(context));
    }
}
