/*
 * Builds one bold, upper-cased text tab per adapter page inside a horizontal LinearLayout and
 * draws a bar under the current tab. setViewPager must run before notifyDataSetChanged, because
 * the rebuild reads the pager's adapter. setViewPager registers the page listener and the adapter
 * observer, then builds the tabs. onDraw reads currentPosition and currentPositionOffset to slide
 * the bar between neighbouring tabs, while scrollToChild moves the scroll view so the chosen tab
 * stays in view.
 */
package com.lannora.dictroid.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one per page of a ViewPager, titled from the adapter's page titles, with an
 * indicator under the selected tab. A tap on a tab moves the pager there; the strip follows the
 * pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private static final int SELECTED_COLOR = Color.WHITE;
	/**
	 * ARGB with alpha 0xB3, so unselected titles are white at about 70 percent opacity.
	 */
	private static final int UNSELECTED_COLOR = 0xB3FFFFFF;

	final LinearLayout tabsContainer;
	private final PageChangeListener pageListener = new PageChangeListener(this);
	private final AdapterObserver adapterObserver = new AdapterObserver(this);
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int tabPadding;

	ViewPager pager;
	ViewPager.OnPageChangeListener delegatePageListener;
	OnTabReselectedListener tabReselectedListener;
	int tabCount;
	int currentPosition;
	float currentPositionOffset;
	boolean centerFirstTab;
	int sidePadding;
	int scrollOffset;
	/**
	 * The last x passed to scrollTo, so that scrollToChild can skip the call when the target has
	 * not changed.
	 */
	private int lastScrollX;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill-viewport stretches the container to the view's width, so the weighted tabs spread
		// over the whole strip when they fit.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; clearing this flag is what lets the indicator be
		// drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = dp(3);
		tabPadding = dp(16);
		indicatorPaint.setColor(SELECTED_COLOR);
	}

	/**
	 * Converts density-independent pixels to whole pixels by truncating; at density 2.0, dp(3)
	 * gives 6.
	 */
	private int dp(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		if (pager.getAdapter() == null)
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		pager.getAdapter().registerDataSetObserver(adapterObserver);
		notifyDataSetChanged();
	}

	/** Hears the pager's page changes after the strip has followed them. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** Rebuilds the tabs from the adapter's page titles. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = pager.getAdapter().getPageTitle(i);
			tab.setText(title == null ? "" : title.toString().toUpperCase());
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTypeface(Typeface.DEFAULT_BOLD);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// Width 0 with weight 1 gives every tab an equal share of the container's width.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			deselectTab(tab);
		}
		// Both listeners are added after the tabs exist, so at the next layout pass they see the
		// rebuilt children; each rebuild adds them again.
		getViewTreeObserver().addOnGlobalLayoutListener(new PaddingLayoutListener(this));
		getViewTreeObserver().addOnGlobalLayoutListener(new InitialScrollListener(this));
	}

	/** Scrolls so that the given tab, moved on by offset pixels, is in view. */
	void scrollToChild(int position, int offset) {
		// An empty strip has no child to measure, so it returns before getChildAt.
		if (tabCount == 0)
			return;
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The first tab at offset 0 scrolls to its own left edge. Any other target is pulled back
		// by scrollOffset: a left edge of 300 with a scrollOffset of 50 scrolls to 250.
		if (position > 0 || offset > 0)
			newScrollX -= scrollOffset;
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	void selectTab(View tab) {
		if (tab instanceof TextView)
			((TextView) tab).setTextColor(SELECTED_COLOR);
	}

	/**
	 * Static because it only recolours. As in selectTab, children that are not TextViews are left
	 * alone.
	 */
	static void deselectTab(View tab) {
		if (tab instanceof TextView)
			((TextView) tab).setTextColor(UNSELECTED_COLOR);
	}

	/** Shows the tab at the position as the selected one, and the others as not. */
	void selectTabAt(int position) {
		// A position outside 0..tabCount-1 leaves every tab deselected.
		for (int i = 0; i < tabCount; i++) {
			View tab = tabsContainer.getChildAt(i);
			if (i == position)
				selectTab(tab);
			else
				deselectTab(tab);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0)
			return;
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// Blends toward the next tab while the pager is between pages. A current tab at 0..100, a
		// next tab at 100..220 and an offset of 0.5 give a bar from 50 to 160. The last tab has no
		// neighbour, so its bar stays put.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			left += currentPositionOffset * (nextTab.getLeft() - left);
			right += currentPositionOffset * (nextTab.getRight() - right);
		}
		int height = getHeight();
		// The bar covers the bottom indicatorHeight pixels of the view.
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}
