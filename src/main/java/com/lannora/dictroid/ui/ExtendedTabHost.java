/*
 * A TabHost whose touch mode handler has an empty body, so TabHost's own response to entering or
 * leaving touch mode never runs.
 */
package com.lannora.dictroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class ExtendedTabHost extends TabHost {
	public ExtendedTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendedTabHost(Context context) {
		super(context);
	}

	@Override
	public void onTouchModeChanged(boolean isInTouchMode) {
		// touch mode changes are deliberately ignored
	}
}
