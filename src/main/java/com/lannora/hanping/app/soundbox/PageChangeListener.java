package com.lannora.hanping.app.soundbox;

import android.support.v4.view.eh;

class PageChangeListener extends eh {
  final SoundboxActivity activity;

  PageChangeListener(SoundboxActivity activity) {
    this.activity = activity;
  }

  /**
   * Page changes are ignored.
   */
  @Override
  public void a(int index) {
  }
}
