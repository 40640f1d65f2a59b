/*
 * Keeps the tab strip in step with the pager. While pages scroll it records position and fraction,
 * and scrolls the strip by that fraction of the current tab's width. On state changes and page
 * selection it updates which tabs look selected. Each event is then forwarded to the strip's
 * delegate listener, if one is set.
 */
package com.lannora.dictroid.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip strip;

	PageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;
		int offset = 0;
		// Example: an offset of 0.5 on a tab 200 pixels wide scrolls 100 pixels. With no tabs the
		// offset stays 0.
		if (strip.tabCount > 0)
			offset = (int) (positionOffset * this.strip.tabsContainer
					.getChildAt(position).getWidth());
		this.strip.scrollToChild(position, offset);
		strip.invalidate();
		if (this.strip.delegatePageListener != null)
			this.strip.delegatePageListener.onPageScrolled(position,
					positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// When idle, the strip snaps to the settled page with no offset.
		if (state == ViewPager.SCROLL_STATE_IDLE)
			this.strip.scrollToChild(
					this.strip.pager.getCurrentItem(), 0);
		// Only the current tab and its two neighbours are updated here; tabs further away keep
		// their state.
		View currentTab = this.strip.tabsContainer.getChildAt(this.strip.pager
				.getCurrentItem());
		this.strip.selectTab(currentTab);
		if (this.strip.pager.getCurrentItem() - 1 >= 0) {
			View previousTab = this.strip.tabsContainer.getChildAt(this.strip.pager
					.getCurrentItem() - 1);
			PagerSlidingTabStrip.deselectTab(previousTab);
		}
		// This check stops a lookup of a next tab beyond the adapter's last page.
		if (this.strip.pager.getCurrentItem() + 1 <= this.strip.pager
				.getAdapter().getCount() - 1) {
			View nextTab = this.strip.tabsContainer.getChildAt(this.strip.pager
					.getCurrentItem() + 1);
			PagerSlidingTabStrip.deselectTab(nextTab);
		}
		if (this.strip.delegatePageListener != null)
			this.strip.delegatePageListener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageSelected(int position) {
		this.strip.selectTabAt(position);
		if (this.strip.delegatePageListener != null)
			this.strip.delegatePageListener.onPageSelected(position);
	}
}
