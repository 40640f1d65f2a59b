/*
 * Robolectric tests of the Tone pairs tab: a fresh SoundboxActivity with its pager on index 1,
 * tone-pair boards opened from the intent a pair click starts, tone-change headers, playback, the
 * phonetic-system setting and the long-press lookup. start() creates the Pcm before building the
 * activity, and the playback tests wait on it with await(44000) and then compare loud() with 4000.
 * The settings test switches the system to zhuyin, and ZhPrefs outlives the app, so the reset
 * after each test is what lets a later test still find "nǐ hǎo".
 */
package com.lannora.hanping.app.soundbox;

import static com.lannora.hanping.app.soundbox.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lannora.dictroid.lang.mandarin.PhoneticType;
import com.lannora.dictroid.lang.zh.ZhPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Tone pairs tab, its boards and tone changes; Settings; the long press. */
@RunWith(HostRunner.class)
public class TonePairsTabTest {
    private AppHost.Pcm pcm;
    private SoundboxActivity main;

    @Before
    public void start() {
        pcm = new AppHost.Pcm();
        main = Robolectric.buildActivity(SoundboxActivity.class).setup().get();
        AppHost.setVolume(main, 10);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // Runs the queued main-thread work so the page change takes effect before any test
        // searches the views.
        ShadowLooper.idleMainLooper();
    }

    /** The language's preferences outlive the test's app in the test JVM: back to the default. */
    @After
    public void defaultPhoneticSystem() {
        ZhPrefs.getForContext(main).setPhoneticType(PhoneticType.PINYIN_MARKED);
    }

    /**
     * Finds the pair label by its text and clicks it, then takes the intent the shadow recorded
     * instead of launching it. It builds the board from that same intent, so the board gets the
     * extras the tab set, and returns the board's decor view for find.
     */
    private View openPair(String pair) {
        find(main.getWindow().getDecorView(), pair).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Tone pair " + pair, intent.getStringExtra("title"));
        return Robolectric.buildActivity(TonePairsSoundboardActivity.class, intent).setup().get()
                .getWindow().getDecorView();
    }

    @Test
    public void aPairShowsItsWordsGroupedByToneChangeAndPlaysThem() throws Exception {
        View board = openPair("2-3");
        // píng guǒ is read as written; nǐ hǎo is written 3-3 and read 2-3
        assertNotNull(find(board, "Tone change: nǐ + 3rd → ní"));
        assertNotNull(find(board, "nǐ hǎo"));
        find(board, "píng guǒ").performClick();
        // A loud() value above 4000 after the wait is what this test counts as the click having
        // played sound.
        pcm.await(44000);
        assertTrue(pcm.loud() > 4000);
    }

    @Test
    public void aToneChangeHeaderExplainsItself() {
        View board = openPair("2-4");
        // A header click shows its rule as a toast, so the assertion reads the latest toast, not a
        // view.
        find(board, "Tone change: bù + 4th → bú").performClick();
        assertEquals("bù + 4th → bú: bu4 (not) before a fourth tone is read as a second tone.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsChangeThePhoneticSystemAndTheListsFollow() throws Exception {
        SoundboxActivity activity = main;
        // The shadow only records the start, so the test builds SettingsActivity itself from the
        // recorded intent.
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.content_frame);
        Preference phonetic = fragment.getPreferenceScreen().getPreference(0);
        assertEquals("Phonetic system", phonetic.getTitle());
        // Calls the listener directly with the enum name as the new value; the settings screen
        // answers by setting result code 1.
        phonetic.getOnPreferenceChangeListener().onPreferenceChange(phonetic, "ZHUYIN_MARKED");
        assertEquals(1, shadowOf(settings).getResultCode());

        // Delivers that code-1 result back to the main activity under the same intent, and the
        // idle lets its lists rebuild in zhuyin.
        shadowOf(activity).receiveResult(started, 1, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(find(activity.getWindow().getDecorView(), "ㄋㄧˇ ㄏㄠˇ"));
        // find answers null when no view matches, so this proves the pinyin text is gone.
        assertNull(find(activity.getWindow().getDecorView(), "nǐ hǎo"));
    }

    @Test
    public void aLongPressOpensTheInstallDialogWhenNoDictionaryIsInstalled() {
        // No dictionary is installed in this test, so the long press must offer the install
        // dialog, not a lookup.
        find(main.getWindow().getDecorView(), "nǐ hǎo").performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Install the dictionary to look up this word?",
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    @Test
    public void aLongPressLooksTheWordUpInAnInstalledDictionary() throws Exception {
        // Once a dictionary's search component is installed, the long press starts it with the
        // word in numbered tones, its space percent-encoded as %20.
        ComponentName search = AppHost.installDictionarySearch(main);
        find(main.getWindow().getDecorView(), "nǐ hǎo").performLongClick();
        Intent lookup = shadowOf(main).getNextStartedActivity();
        assertEquals(search, lookup.getComponent());
        assertTrue(lookup.getDataString(), lookup.getDataString().contains("ni3%20hao3"));
    }
}
