/*
 * Main screen: a toolbar used as the action bar, a drawer controller, and a tabbed ViewPager whose
 * selected tab survives recreation under the "tab" key. A back press goes first to the drawer
 * controller, then closes an open sound-board container on the current tab, and only then leaves
 * the activity. Configuration changes are passed to the drawer controller, and activity results go
 * to the app before request code 2 is handled here.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lannora.dictroid.ui.Elevations;
import com.lannora.dictroid.ui.PagerSlidingTabStrip;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.FileLogger;

public class SoundboxActivity extends android.support.v7.app.AppCompatActivity {

    private static final String TAG = SoundboxActivity.class.getSimpleName();

    private PagerSlidingTabStrip tabStrip;

    private SoundboxTabsAdapter pagerAdapter;

    private SoundboxDrawerController drawerController;

    private ViewPager pager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setSupportActionBar(((Toolbar) findViewById(R.id.toolbar)));
        final android.support.v7.app.ActionBar ab = getSupportActionBar();
        // Fails at once with a clear message if the toolbar did not become the action bar.
        if (ab == null) {
            throw new NullPointerException("ab null");
        }
        Elevations.applyActionBarElevation(ab);

        drawerController = new SoundboxScroller(this,
                2, true, this);

        pagerAdapter = new SoundboxTabsAdapter(getSupportFragmentManager(), this);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // Runs only on recreation; the saved tab index is restored, defaulting to 0 if the key is
        // absent.
        if (savedInstanceState != null) {
            final int currItem = savedInstanceState.getInt("tab", 0);
            FileLogger.debug(TAG, "restoring saved state: " + currItem);
            pager.setCurrentItem(currItem);
        }

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(pager);
        Elevations.applyElevation(tabStrip);
        // Page changes are observed through the strip, which is bound to the pager above.
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsReporter.trackActivityStart(this);
    }

    @Override
    public void onStop() {
        AnalyticsReporter.trackActivityStop(this);
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerController != null) {
            drawerController.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // The app gets the result first; a true return means it was handled and nothing more
        // happens here.
        if (SoundboxApp.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        switch (requestCode) {
        case 2:
            // For request 2, a result code of 1 notifies the app's registered listeners;
            // SyllablesFragment registers itself as one.
            if (resultCode == 1) {
                SoundboxApp.getInstance().notifyListeners();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Looks the pager up again instead of using the field, and saves nothing when it is
        // absent.
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager != null) {
            outState.putInt("tab", pager.getCurrentItem());
        }
    }

    @Override
    public void onBackPressed() {
        // A true return from the drawer controller means it consumed the press.
        if (drawerController != null && drawerController.onBackPressed()) {
            return;
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager != null) {
            // Tab 0 goes with the syllables sound-board container and tab 1 with the tone-pairs
            // one; a visible container is hidden instead of leaving the activity.
            if (pager.getCurrentItem() == 0) {
                View viewFragContainer = findViewById(R.id.syllables_sound_board_fragment_container);
                if (viewFragContainer != null && viewFragContainer.isShown()) {
                    viewFragContainer.setVisibility(View.GONE);
                    return;
                }
            } else if (pager.getCurrentItem() == 1) {
                View viewFragContainer = findViewById(R.id.tone_pairs_sound_board_fragment_container);
                if (viewFragContainer != null && viewFragContainer.isShown()) {
                    viewFragContainer.setVisibility(View.GONE);
                    return;
                }
            }
        }
        super.onBackPressed();
    }
}
