/*
 * Click handler for a phonetic item that forwards the item to the fragment's parent fragment,
 * which must implement SyllableSelectionListener; a missing parent is only logged.
 */
package com.lannora.hanping.app.soundbox;

import android.view.View;

import com.lannora.dictroid.util.FileLogger;

class SyllableClickListener implements View.OnClickListener {
  final SyllablesFragment fragment;
  final PhoneticItem item;

  SyllableClickListener(SyllablesFragment syllablesFragment, PhoneticItem item) {
    this.fragment = syllablesFragment;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // A parent that does not implement the interface makes this cast throw ClassCastException.
    SyllableSelectionListener listener = (SyllableSelectionListener) fragment.getParentFragment();
    if (listener == null)
      FileLogger.warn(SyllablesFragment.TAG, "Could not get parent fragment as listener");
    else
        listener.onPhoneticSelected(item);
  }
  
}
