package com.lannora.dictroid.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list of views, where each position has its own view type and null slots are
 * filled lazily.
 */
public class ArrayListAdapter extends SafeBaseAdapter {
	protected final List<View> items;

	public ArrayListAdapter(List<View> items) {
		this.items = items;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public int getViewTypeCount() {
		// One view type per item, so convertView is never reused across positions; at least one.
		return Math.max(getCount(), 1);
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// No row is clickable.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = items.get(position);
		if (view == null) {
			// The created view is stored back into the list, so the list must be mutable and is
			// changed by this adapter.
			view = newView(position, parent);
			items.set(position, view);
		}
		return view;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Creates the view for a position whose list slot is still empty.
	 * Subclasses must override this.
	 */
	protected View newView(int position, ViewGroup parent) {
		throw new RuntimeException("You must override newView()!");
	}
}
