/*
 * Stores the last summary passed to setSummary so that getSummary can return it in place of the
 * superclass value.
 */
package com.lannora.dictroid.ui;

import android.content.Context;
import android.preference.ListPreference;

/** List preference that remembers the last summary set on it. */
public class SummaryListPreference extends ListPreference {

  private CharSequence summary;

  public SummaryListPreference(Context context) {
    super(context);
    summary = getSummary();
  }

  /** @see android.preference.ListPreference#getSummary() */
  @Override
  public CharSequence getSummary() {
    CharSequence entry = getEntry();
    // The superclass value wins when it is null, when no entry is selected, or when the stored
    // copy is a plain String; a styled copy is returned unchanged.
    return super.getSummary() == null || entry == null ? super.getSummary() :
        summary instanceof String ? super.getSummary() : summary;
  }

  @Override
  public void setSummary(CharSequence summary) {
    super.setSummary(summary);
    this.summary = summary;
  }
}
