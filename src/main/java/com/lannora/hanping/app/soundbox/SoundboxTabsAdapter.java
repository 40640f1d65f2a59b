/*
 * Supplies the two sound box tabs, with syllables at index 0 and tone pairs at index 1. Each tab
 * fragment is created on first request and the same instance is returned afterwards. Titles come
 * from string resources read through the stored context.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Context;

import com.lannora.dictroid.util.AndroidUtils;

class SoundboxTabsAdapter extends android.support.v4.app.FragmentPagerAdapter {
  private final Context context;
  /** Created lazily and then reused. */
  private SyllablesTabFragment syllablesTab = null;
  /** Created lazily and then reused. */
  private TonePairsTabFragment tonePairsTab = null;

  public SoundboxTabsAdapter(android.support.v4.app.FragmentManager sourceFragmentManager, Context context) {
    super(sourceFragmentManager);
    // Only the context returned by resolveApplicationContext is kept, and it is used just for page
    // titles.
    this.context = AndroidUtils.resolveApplicationContext(context);
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public android.support.v4.app.Fragment getItem(int index) {
    switch (index) {
    case 0:
        if (syllablesTab == null)
          syllablesTab = new SyllablesTabFragment();
      return syllablesTab;
    case 1:
      if (tonePairsTab == null)
        tonePairsTab = new TonePairsTabFragment();
      return tonePairsTab;
    }
    // Any index other than 0 or 1 falls through to this exception, matching getCount of 2.
    throw new IllegalStateException("Unexpected index: " + index);
  }

  // Returns the page title for the top indicator
  @Override
  public CharSequence getPageTitle(int index) {
    switch (index) {
    case 0:
      return context.getText(R.string.syllables);
    case 1:
      return context.getText(R.string.tone_pairs);
    }
    
    throw new IllegalStateException("Unexpected index: " + index);
  }

}
