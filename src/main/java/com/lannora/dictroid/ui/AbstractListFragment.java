/*
 * List fragment base that asks the subclass for its GroupedListAdapter once, in onActivityCreated,
 * binds it to the list, and sends each tap or long press to the click listeners of the ListEntry
 * at that position.
 */
package com.lannora.dictroid.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lannora.lib.common.LayoutIds;

/** Provides generic list fragment functionality. */
public abstract class AbstractListFragment extends ListFragment {

  static final String TAG = AbstractListFragment.class.getSimpleName();

  /**
   * Kept across calls so that a later onActivityCreated on the same instance rebinds the existing
   * adapter instead of building a new one.
   */
  GroupedListAdapter adapter = null;

  protected AbstractListFragment() {
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);
    if (this.adapter == null) {
      adapter = createAdapter(getActivity());
    }
    ListView listView = getListView();
    listView.setAdapter(adapter);
    listView.setOnItemLongClickListener(new ListLongClickListener(this));
  }

  @Override
  public void onListItemClick(ListView listView, View view, int position, long id) {
    // Rows with no entry, or an entry without a click listener, are ignored.
    ListEntry entry = adapter.getEntry(position);
    if (entry != null && entry.clickListener != null) {
      entry.clickListener.onClick(view);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(LayoutIds.simple_list_view, container, false);
  }

  protected abstract GroupedListAdapter createAdapter(android.support.v4.app.FragmentActivity context);

}
