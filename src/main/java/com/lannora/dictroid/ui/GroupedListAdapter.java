/*
 * Presents an installed list and a not-installed list as one flat list, where each non-empty group
 * starts with a text header row. A subclass fills both lists in populate, which runs lazily on the
 * first getCount or getItem call. Each position maps to a header string or a ListEntry. Headers
 * are view type 0 and disabled; entries are type 1 and enabled.
 */
package com.lannora.dictroid.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannora.lib.common.LayoutResources;
import com.lannora.lib.common.StringResources;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedListAdapter extends SafeBaseAdapter {
	private final List<ListEntry> installedItems = new ArrayList<ListEntry>();
	private final List<ListEntry> notInstalledItems = new ArrayList<ListEntry>();
	protected final FragmentActivity activity;

	private boolean populated = false;

	protected GroupedListAdapter(FragmentActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/** Populates on first use, once the subclass's fields are set. */
	private void ensurePopulated() {
		// The flag is set before populate runs, so a populate that triggers getCount or getItem,
		// for example through notifyDataSetChanged, does not recurse.
		if (!populated) {
			populated = true;
			populate(installedItems, notInstalledItems);
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position) instanceof ListEntry ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) > 0;
	}

	@Override
	public int getCount() {
		ensurePopulated();
		int count = 0;
		// Example: 2 installed and 3 not-installed items give (1+2)+(1+3)=7 rows. An empty group
		// adds no header row.
		if (!installedItems.isEmpty())
			count += 1 + installedItems.size();
		if (!notInstalledItems.isEmpty())
			count += 1 + notInstalledItems.size();
		return count;
	}

	public ListEntry getEntry(int position) {
		Object item = getItem(position);
		return item instanceof ListEntry ? (ListEntry) item : null;
	}

	@Override
	public Object getItem(int position) {
		ensurePopulated();
		// Example with 2 installed items: position 4 is past the first group's 3 rows, so it
		// becomes position 1 in the second group, which is that group's first entry.
		if (!installedItems.isEmpty()) {
			if (position == 0)
				return activity.getString(StringResources.installed);
			else if (position < 1 + installedItems.size())
				return installedItems.get(position - 1);
			else
				position -= 1 + installedItems.size();
		}
		if (!notInstalledItems.isEmpty()) {
			if (position == 0)
				return activity.getString(StringResources.not_installed);
			else if (position < 1 + notInstalledItems.size())
				return notInstalledItems.get(position - 1);
			else
				position -= 1 + notInstalledItems.size();
		}
		// Only reached for positions at or beyond getCount.
		throw new IllegalStateException("Unexpected position");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Object item = getItem(position);
		if (item instanceof ListEntry) {
			// Entries build a fresh view on every call, and the recycled view argument is not
			// used.
			return ((ListEntry) item).bindView(parent, activity);
		} else {
			// Headers inflate a layout whose root is cast to a TextView to show the header string.
			View v = activity.getLayoutInflater().inflate(
					LayoutResources.preference_header_list_item, parent,
					/* attachToRoot */false);
			((TextView) v).setText(String.valueOf(item));
			return v;
		}
	}

	/**
	 * Called at most once per adapter, while both lists are still empty, to fill them. Entries may
	 * be inserted at chosen indices to set their order.
	 */
	abstract protected void populate(List<ListEntry> installedItems,
			List<ListEntry> notInstalledItems);
}
