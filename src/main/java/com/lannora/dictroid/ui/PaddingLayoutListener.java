/*
 * After the strip's first layout, sets equal side padding, optionally sized so that the first tab
 * sits centred. It also derives a default scroll offset, then removes itself so it runs only once.
 */
package com.lannora.dictroid.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class PaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip strip;

	PaddingLayoutListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onGlobalLayout() {
		View tabView = this.strip.tabsContainer.getChildAt(0);
		this.strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		if (this.strip.centerFirstTab) {
			int screenWidth = this.strip.getWidth() / 2;
			// Example: a strip 400 wide with a first tab 100 wide gives padding 200-50=150.
			int newPadding = screenWidth - (tabView.getWidth() / 2);
			this.strip.sidePadding = newPadding;
		}
		this.strip.setPadding(this.strip.sidePadding, this.strip.getPaddingTop(),
				this.strip.sidePadding, this.strip.getPaddingBottom());
		// Zero means no offset was set, so it defaults to half the width minus the side padding.
		if (this.strip.scrollOffset == 0)
			this.strip.scrollOffset = (this.strip.getWidth() / 2)
					- this.strip.sidePadding;
	}
}
