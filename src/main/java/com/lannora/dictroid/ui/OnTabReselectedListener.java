/*
 * Callback for a tap on the tab whose page is already showing.
 */
package com.lannora.dictroid.ui;

public interface OnTabReselectedListener {
	public void onTabReselected(int position);
}
