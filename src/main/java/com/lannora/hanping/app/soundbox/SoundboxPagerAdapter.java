/*
 * Pager adapter with a single page, an AppsFragment titled from R.string.apps. getItem builds a
 * new fragment for any position, while getPageTitle throws for any position other than 0.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Context;

import com.lannora.dictroid.util.AndroidUtils;

class SoundboxPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private final Context context;

    public SoundboxPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, Context appContext) {
        super(fragmentManager);
        // The context is passed through resolveApplicationContext before being kept for title
        // lookups.
        this.context = AndroidUtils.resolveApplicationContext(appContext);
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return new AppsFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getText(R.string.apps);
            default:
                throw new IllegalStateException("Unexpected index: " + position);
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

}
