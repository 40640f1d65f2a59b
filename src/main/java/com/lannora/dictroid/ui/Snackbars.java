/*
 * Shows a Snackbar on a root view, given directly or found by id in the activity behind a context,
 * and records it per root view in a weak map. Several failures make it return null: no activity,
 * no root view, or an exception while making or showing the Snackbar, which is logged rather than
 * thrown.
 */
package com.lannora.dictroid.ui;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.LogCategory;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Shows Snackbars and remembers the last one shown for each root view.
 */
public class Snackbars {
	private static final String tag = Snackbars.class.getSimpleName();
	/**
	 * Weak keys let a root view be collected along with its Snackbar entry once nothing else holds
	 * it; the Snackbar, which holds the view, is held weakly too.
	 */
	private final static WeakHashMap<View, WeakReference<Snackbar>> snackbarsByView =
			new WeakHashMap<View, WeakReference<Snackbar>>();

	public static Snackbar showSnackbarResource(int rootViewId, int textId,
			int duration, Context context) {
		// Context.getText keeps any styling from the string resource.
		CharSequence text = context.getText(textId);
		return showSnackbarInActivity(rootViewId, text, duration, context);
	}

	/**
	 * Synchronized on the class, like rememberSnackbar, so the nested remember call made through
	 * showSnackbar re-enters a lock it already holds.
	 */
	synchronized public static Snackbar showSnackbarInActivity(int rootViewId,
			CharSequence text, int duration, Context context) {
		Activity activity = AndroidUtils.getActivity(context);
		if (activity == null) {
			FileLogger.warn(tag, "cannot get activity from context: " + context);
			return null;
		}
		// findViewById may return null, and showSnackbar handles that by logging and returning
		// null.
		View rootView = activity.findViewById(rootViewId);
		return showSnackbar(rootView, text, duration);
	}

	public static Snackbar showSnackbar(View rootView,
			CharSequence text, int duration) {
		Snackbar snackBar = null;
		if (rootView == null) {
			FileLogger.warn(tag, "snackbar root view null");
			return snackBar;
		}
		Context context = rootView.getContext();
		try {
			Snackbar newSnackBar = Snackbar.make(rootView, text, duration);
			newSnackBar.show();
			// Recorded only after show succeeds, so a Snackbar that failed to show is never
			// remembered.
			rememberSnackbar(rootView, newSnackBar);
			snackBar = newSnackBar;
		} catch (Exception e) {
			AnalyticsReporter.logIssue(LogCategory.UNDEFINED, "showSnackbar",
					e, text, context);
		}
		return snackBar;
	}

	synchronized public static void rememberSnackbar(View rootView,
			Snackbar snackBar) {
		// A later Snackbar for the same root view replaces the earlier entry.
		snackbarsByView.put(rootView, new WeakReference<Snackbar>(snackBar));
	}
}
