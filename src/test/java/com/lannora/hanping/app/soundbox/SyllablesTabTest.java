/*
 * Tests the Syllables tab by tapping an initial or final, taking the intent it starts, and
 * building the board activity from that intent, or, on a wide screen, finding the board in a
 * container on the main screen. Cells are reached through the row holding a syllable's text, with
 * the child index as the tone. Sound is measured through AppHost.Pcm, which totals the bytes
 * written to AudioTrack; one clip is 44000 bytes, and await waits for a minimum size and then for
 * writing to stop.
 */
package com.lannora.hanping.app.soundbox;

import static com.lannora.hanping.app.soundbox.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Syllables tab: initials and finals, their boards, and playing a syllable's tones. */
@RunWith(HostRunner.class)
public class SyllablesTabTest {
    /**
     * The PCM listener is registered before the activity starts, so every write of the test is
     * counted.
     */
    private AppHost.Pcm pcm;
    private SoundboxActivity main;

    @Before
    public void start() {
        pcm = new AppHost.Pcm();
        main = Robolectric.buildActivity(SoundboxActivity.class).setup().get();
        AppHost.setVolume(main, 10);
    }

    /** Taps the part on the Syllables tab and opens the board it starts. */
    private View openBoard(String part, String title) {
        return openBoard(find(main.getWindow().getDecorView(), part), title);
    }

    private View openBoard(TextView part, String title) {
        part.performClick();
        // getNextStartedActivity removes the intent from the queue, so each board opening reads
        // its own intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(title, intent.getStringExtra("title"));
        return Robolectric.buildActivity(SyllablesSoundboardActivity.class, intent).setup().get()
                .getWindow().getDecorView();
    }

    /** The cell of the syllable's row: 0 the toneless syllable, else the tone. */
    private static TextView cell(View board, String syllable, int tone) {
        // A cell's row is the parent of the view showing the syllable's exact text; child 0 is the
        // toneless syllable and children 1 to 4 are its tones.
        ViewGroup row = (ViewGroup) find(board, syllable).getParent();
        return (TextView) row.getChildAt(tone);
    }

    @Test
    public void anInitialsBoardPlaysAToneOfItsSyllable() throws Exception {
        View board = openBoard("m-", "Initial m");
        TextView ma1 = cell(board, "ma", 1);
        assertEquals("ma1", ma1.getTag());
        ma1.performClick();
        pcm.await(44000);
        // Exactly one clip of 44000 bytes, of which more than 4000 bytes must be non-zero, so it
        // is sound and not silence.
        assertEquals(44000, pcm.size());
        assertTrue(pcm.loud() > 4000);
    }

    @Test
    public void aFinalsBoardPlaysAToneOfItsSyllable() throws Exception {
        View board = openBoard("-i", "Final i");
        TextView ni3 = cell(board, "ni", 3);
        assertEquals("ni3", ni3.getTag());
        ni3.performClick();
        pcm.await(44000);
        assertTrue(pcm.loud() > 4000);
    }

    @Test
    public void aTonelessSyllablePlaysItsTonesInTurnAndTonesWithoutClipsAreOff() throws Exception {
        View board = openBoard("m-", "Initial m");
        // A tone with no clip is shown but disabled.
        assertFalse("no clip of mo1", cell(board, "mo", 1).isEnabled());
        cell(board, "ma", 0).performClick();
        // four clips of 44000 bytes, with the default speed's pause between them
        pcm.await(4 * 44000);
        // Pauses fall only between clips: 4 × 44000 + 3 × 1000 = 179000 bytes, with no pause after
        // the last.
        assertEquals(4 * 44000 + 3 * 1000, pcm.size());
    }

    @Test
    public void aLongPressLooksTheSyllableUpInTheSearchOfAnInstalledDictionary() {
        // The dictionary's search screen must be installed before the long press so the look-up
        // intent can resolve to it.
        ComponentName search = AppHost.installDictionarySearch(main);
        cell(openBoard("m-", "Initial m"), "ma", 1).performLongClick();
        Intent lookup = shadowOf(main).getNextStartedActivity();
        assertEquals(search, lookup.getComponent());
        assertTrue(lookup.getDataString(), lookup.getDataString().contains("search=ma1"));
    }

    @Test
    public void theNoneItemsOpenBoardsWithoutAnInitialOrAFinal() {
        View board = openBoard("(none)", "Initial (none)");
        assertEquals("a1", cell(board, "a", 1).getTag());
        assertNotNull(find(board, "ai"));
        // no syllable is only an initial
        View empty = openBoard(AppHost.findAll(main.getWindow().getDecorView(), "(none)").get(1), "Final (none)");
        assertNull(find(empty, "1"));
    }

    @Test
    public void aMutedVolumeShowsItsToastAndPlaysNothing() throws Exception {
        // At volume 0 a tap only shows the toast; the 200 ms sleep gives any worker thread time to
        // write before the byte count is checked.
        AppHost.setVolume(main, 0);
        View board = openBoard("m-", "Initial m");
        cell(board, "ma", 1).performClick();
        assertEquals("The audio is muted", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(0, pcm.size());
    }

    @Test
    @Config(qualifiers = "w640dp-h400dp")
    public void onAWideScreenTheBoardShowsBesideTheListAndBackHidesIt() {
        // The wide-screen qualifiers give the layout a board container beside the list, so a tap
        // fills it instead of starting an activity.
        View container = main.findViewById(R.id.syllables_sound_board_fragment_container);
        assertNotNull(container);
        find(main.getWindow().getDecorView(), "m-").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("ma1", cell(container, "ma", 1).getTag());
        // Back first hides the board's container, and the activity does not finish.
        main.onBackPressed();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(main.isFinishing());
    }
}
