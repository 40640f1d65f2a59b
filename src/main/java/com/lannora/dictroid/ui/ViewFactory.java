/*
 * Creates a new view of the given type under a parent.
 */
package com.lannora.dictroid.ui;

import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {
	public View newView(ViewGroup parent, int type);
}
