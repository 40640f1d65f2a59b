package com.lannora.dictroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Drawer layout that records the child's disallow-intercept request so multi-touch gestures can
 * still reach the drawer's own interception.
 */
public class DrawerLayout extends android.support.v4.widget.DrawerLayout {
	private boolean disallowIntercept = false;

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// Tracked here because the framework keeps no readable copy of the flag.
		this.disallowIntercept = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	/**
	 * Multi-touch events are dispatched with interception temporarily allowed,
	 * then the disallow request is restored.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result;
		// The framework clears a child's request when a gesture starts, without telling this view.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			disallowIntercept = false;
		if (ev.getPointerCount() > 1 && disallowIntercept) {
			// Only while more than one pointer is down and a child has disallowed interception;
			// the flag is set back to true right after, so single-touch handling is unchanged.
			requestDisallowInterceptTouchEvent(false);
			result = super.dispatchTouchEvent(ev);
			requestDisallowInterceptTouchEvent(true);
		} else
			result = super.dispatchTouchEvent(ev);
		return result;
	}
}
