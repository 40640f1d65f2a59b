/*
 * Adapts one fixed view as a one-row list. Every position returns the same view and id 0, and
 * getView returns that view as is, without recycling or inflating.
 */
package com.lannora.dictroid.ui;

import android.view.View;
import android.view.ViewGroup;

public class SingleViewAdapter extends SafeBaseAdapter {
	protected View view;
	/**
	 * Nothing in this class changes this flag, so as declared here the row reports itself enabled.
	 */
	private boolean enabled = true;

	public SingleViewAdapter(View view) {
		this.view = view;
	}

	@Override
	public Object getItem(int position) {
		return view;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return enabled;
	}

	@Override
	public boolean isEnabled(int position) {
		return enabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return view;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
