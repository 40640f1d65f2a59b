/*
 * Page-change callback tied to a SoundboxActivity; selecting a page currently triggers no action.
 */
package com.lannora.hanping.app.soundbox;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final SoundboxActivity activity;

  PageChangeListener(SoundboxActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int index) {
  }
}
