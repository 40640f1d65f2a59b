package com.lannora.dictroid.ui;

import android.content.Context;
import android.widget.AdapterView;

/**
 * Switch preference that also handles long clicks on list items.
 */
abstract public class LongClickSwitchPreference extends SwitchPreference
		implements AdapterView.OnItemLongClickListener {
	/**
	 * Subclasses must supply the long-click handling.
	 */
	public LongClickSwitchPreference(final Context context) {
		super(context);
	}
}
