/*
 * Shows add-ons in a ViewPager fed by a SoundboxPagerAdapter built with the application context.
 * The tab strip is bound and shown only when there is more than one page; then the action bar
 * loses its elevation and the strip takes it. Otherwise the strip is hidden and the action bar
 * keeps its elevation. Attached list fragments are tracked through weak references, and start and
 * stop are reported to analytics.
 */
package com.lannora.hanping.app.soundbox;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lannora.dictroid.ui.AbstractListFragment;
import com.lannora.dictroid.ui.Elevations;
import com.lannora.dictroid.ui.PagerSlidingTabStrip;
import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AnalyticsReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddOnsActivity extends android.support.v7.app.AppCompatActivity {

    static final String TAG = AddOnsActivity.class.getSimpleName();

    private SoundboxPagerAdapter pagerAdapter;

    /**
     * Holds WeakReferences, so tracked fragments can still be garbage-collected; this class does
     * not remove entries, so cleared references stay in the list.
     */
    private List fragments = new ArrayList();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_view_pager);
        pagerAdapter = new SoundboxPagerAdapter(getSupportFragmentManager(),
                AndroidUtils.resolveApplicationContext(this));
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        final PagerSlidingTabStrip strip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // A single page gets no tab strip.
        if (pagerAdapter.getCount() > 1) {
            strip.setViewPager(pager);
            getSupportActionBar().setElevation(0.0f);
            Elevations.applyElevation(strip);
        } else {
            Elevations.applyActionBarElevation(getSupportActionBar());
            strip.setVisibility(View.GONE);
        }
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
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        super.onOptionsItemSelected(item);
        // Returns false whatever the superclass did, so the selection is reported as not consumed
        // here.
        return false;
    }

    /**
     * Keeps weak references to attached list fragments.
     */
    @Override
    public void onAttachFragment(final android.support.v4.app.Fragment fragment) {
        // Only AbstractListFragment instances are tracked; other fragments are ignored.
        if (fragment instanceof AbstractListFragment) {
            fragments.add(new WeakReference(
                    (AbstractListFragment) fragment));
        }
    }
}
