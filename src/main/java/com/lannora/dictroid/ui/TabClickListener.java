/*
 * Handles a tap on the tab at a fixed index. Tapping another tab deselects the current one and
 * switches the pager to this index. Tapping the current tab notifies the reselect listener, if one
 * is set.
 */
package com.lannora.dictroid.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip strip;
	private final int index;

	TabClickListener(PagerSlidingTabStrip strip, int index) {
		this.strip = strip;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (strip.pager.getCurrentItem() != this.index) {
			View prevTab = strip.tabsContainer.getChildAt(strip.pager
					.getCurrentItem());
			PagerSlidingTabStrip.deselectTab(prevTab);
			strip.pager.setCurrentItem(this.index);
		} else if (strip.tabReselectedListener != null) {
			strip.tabReselectedListener.onTabReselected(index);
		}
	}
}
