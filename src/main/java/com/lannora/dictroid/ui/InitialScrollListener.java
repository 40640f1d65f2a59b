/*
 * Runs once after the tab strip's first layout and removes itself right away. It then scrolls the
 * strip to the pager's current page with zero offset and marks that tab selected.
 */
package com.lannora.dictroid.ui;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class InitialScrollListener
		implements ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip strip;

	InitialScrollListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// scroll to position of current item on initial scroll
		strip.currentPosition = strip.pager.getCurrentItem();
		strip.currentPositionOffset = 0f;
		strip.scrollToChild(strip.currentPosition, 0);
		strip.selectTabAt(strip.currentPosition);
	}
}
