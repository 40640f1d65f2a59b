/*
 * Shows several ListAdapters as one list by stacking their rows in the order they were added. A
 * combined position is mapped to an adapter and a local position by subtracting each adapter's
 * count in turn. Each adapter's view types are shifted by the sum of the type counts of the
 * adapters added before it, so types never clash. The adapters list doubles as the lock, and null
 * entries are stored but skipped everywhere.
 */
package com.lannora.dictroid.ui;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Adapter that can combine multiple ListAdapters. */
public class CompositeAdapter extends SafeBaseAdapter {

  protected ArrayList<ListAdapter> adapters = new ArrayList<ListAdapter>();
  /**
   * Example: adding A with 2 view types and then B with 1 gives offsets A=0 and B=2 and a total of
   * 3; adding the same adapter twice keeps only the later offset.
   */
  private Map<ListAdapter, Integer> viewTypeOffsets = new HashMap<ListAdapter, Integer>();
  private int viewTypeCount = 0;

  public void addAdapter(ListAdapter listAdapter) {
    synchronized (adapters) {
      adapters.add(listAdapter);
      if (listAdapter != null) {
        int offset = viewTypeCount;
        viewTypeCount += listAdapter.getViewTypeCount();
        viewTypeOffsets.put(listAdapter, offset);
      }
    }
  }

  public SingleViewAdapter addViewAdapter(View v) {
    SingleViewAdapter adapter = new SingleViewAdapter(v);
    addAdapter(adapter);
    return adapter;
  }

  /**
   * @param position the position to find the adapter for
   * @return the adapter that contains this position and the position within
   *         that adapter, or null if no adapter contains the position.
   **/
  public Pair<ListAdapter, Integer> findAdapterForPosition(int position) {
    // Example: with counts 3 and 2, position 4 fails 4 < 3, becomes 1, and returns the second
    // adapter at local position 1; positions at or past the total return null.
    synchronized (adapters) {
      for (ListAdapter adapter : adapters) {
        if (adapter == null) {
          continue;
        }

        int count = adapter.getCount();
        if (position < count) {
          return Pair.create(adapter, position);
        } else {
          position -= count;
        }
      }
    }

    return null;
  }

  @Override
  public Object getItem(int position) {
    synchronized (adapters) {
      Pair<ListAdapter, Integer> pair = findAdapterForPosition(position);
      if (pair == null) {
        return null;
      } else {
        return pair.first.getItem(pair.second);
      }
    }
  }

  @Override
  public int getCount() {
    int total = 0;
    synchronized (adapters) {
      for (ListAdapter adapter : adapters) {
        if (adapter != null) {
          total += adapter.getCount();
        }
      }
    }
    return total;
  }

  @Override
  public int getViewTypeCount() {
    // A list view needs at least one view type, so an empty composite still reports 1.
    return Math.max(viewTypeCount, 1);
  }

  @Override
  public int getItemViewType(int position) {
    synchronized (adapters) {
      Pair<ListAdapter, Integer> pair = findAdapterForPosition(position);
      if (pair == null) {
        // Positions past the end report the ignore type rather than a real one.
        return IGNORE_ITEM_VIEW_TYPE;
      }
      ListAdapter adapter = pair.first;
      Integer offset = viewTypeOffsets.get(adapter);
      if (offset == null) {
        throw new IllegalStateException("Nothing known about adapter at position: " + position);
      }
      // With the offsets above, local type 0 of B becomes combined type 2.
      return offset + adapter.getItemViewType(pair.second);
    }
  }

  @Override
  public boolean areAllItemsEnabled() {
    synchronized (adapters) {
      for (ListAdapter adapter : adapters) {
        if (adapter != null && !adapter.areAllItemsEnabled()) {
          return false;
        }
      }
    }

    return true;
  }

  @Override
  public boolean isEnabled(int position) {
    synchronized (adapters) {
      Pair<ListAdapter, Integer> pair = findAdapterForPosition(position);
      if (pair == null) {
        return false;
      }
      return pair.first.isEnabled(pair.second);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Pair<ListAdapter, Integer> pair = findAdapterForPosition(position);
    if (pair == null) {
      return null;
    } else {
      return pair.first.getView(pair.second, convertView, parent);
    }
  }

  @Override
  public long getItemId(int position) {
    Pair<ListAdapter, Integer> pair = findAdapterForPosition(position);
    // Positions no adapter covers get -1.
    return pair == null ? -1 : pair.first.getItemId(pair.second);
  }

}
