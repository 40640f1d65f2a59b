/*
 * Forwards adapter data changes to the tab strip so it can rebuild its tabs; onChanged leaves the
 * dirty flag alone, which only its setter changes.
 */
package com.lannora.dictroid.ui;

import android.database.DataSetObserver;

class AdapterObserver extends DataSetObserver {
	final PagerSlidingTabStrip strip;
	private boolean dirty = false;

	AdapterObserver(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onChanged() {
		this.strip.notifyDataSetChanged();
	}

	public void setDirty(boolean value) {
		this.dirty = value;
	}

	public boolean isDirty() {
		return this.dirty;
	}
}
