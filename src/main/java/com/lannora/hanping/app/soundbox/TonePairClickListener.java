/*
 * Click handler for a tone pair cell: it reads the two tones stored as view tags and asks the
 * TonePairsTabFragment parent to show that pair.
 */
package com.lannora.hanping.app.soundbox;

import android.view.View;

import com.lannora.dictroid.util.FileLogger;

class TonePairClickListener implements View.OnClickListener {
  final TonePairsFragment fragment;

  TonePairClickListener(TonePairsFragment tonePairsFragment) {
    this.fragment = tonePairsFragment;
  }

  @Override
  public void onClick(View v) {
    // Both tags must hold Integers; a missing tag makes the unboxing throw NullPointerException.
    int firstSyllableTone = (Integer) v.getTag(R.id.first_syllable_tone_tag);
    int secondSyllableTone = (Integer) v.getTag(R.id.second_syllable_tone_tag);
    
    android.support.v4.app.Fragment parentFragment = fragment.getParentFragment();
    if (parentFragment instanceof TonePairsTabFragment)
      ((TonePairsTabFragment) parentFragment).showTonePair(firstSyllableTone, secondSyllableTone);
    else
      FileLogger.warn(TonePairsFragment.TAG, "Unexpected parentFragment: " + parentFragment);
  }
}
