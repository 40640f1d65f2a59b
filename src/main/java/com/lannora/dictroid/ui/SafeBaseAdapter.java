/*
 * Base adapter that reports, rather than throws, runtime failures from unregistering a data set
 * observer, such as removing one that was never registered.
 */
package com.lannora.dictroid.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.widget.BaseAdapter;

import com.lannora.dictroid.util.AnalyticsReporter;

public abstract class SafeBaseAdapter extends BaseAdapter {

  /**
   * Null with the no-argument constructor, and passed to the reporter as is.
   */
  protected final Context context;

  public SafeBaseAdapter() {
    this(null);
  }

  public SafeBaseAdapter(Context context) {
    this.context = context;
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    try {
      super.unregisterDataSetObserver(observer);
    } catch (RuntimeException e) {
      AnalyticsReporter.reportUnregisterObserverError(observer, this, e,
          context);
    }
  }
}
