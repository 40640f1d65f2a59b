/*
 * Forwards list item long presses to the long-click listener of the matching ListEntry.
 */
package com.lannora.dictroid.ui;

import android.view.View;
import android.widget.AdapterView;

/** Long click listener for list views. */
class ListLongClickListener implements AdapterView.OnItemLongClickListener {

  final AbstractListFragment fragment;

  ListLongClickListener(AbstractListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> adapterView, View v,
      int position, long id) {
    // The fragment's adapter is set in onActivityCreated before this listener is attached. Rows
    // without an entry or listener report the press as unhandled.
    ListEntry entry = fragment.adapter.getEntry(position);
    return entry != null && entry.longClickListener != null ? entry.longClickListener
        .onLongClick(v) : false;
  }
}
