/*
 * Applies one standard elevation to an action bar or, on API 21 and up, to a view. The value is
 * read from a dimension resource once and cached in a static field. -1 means not loaded or not
 * usable, so a zero or negative resource is rejected and read again on the next call. Callers skip
 * setting elevation whenever the result is negative.
 */
package com.lannora.dictroid.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.lannora.dictroid.util.FileLogger;
import com.lannora.lib.common.DimensionIds;

public class Elevations {
	private static final String tag = Elevations.class.getSimpleName();
	private static float standardElevation = -1;

	private static float getStandardElevation(Context context) {
		// The cache is static, so the first usable value read decides the elevation for all later
		// callers, whatever their context.
		if (standardElevation < 0) {
			if (context == null) {
				FileLogger.warn(tag, "context null");
				return -1;
			}
			final Resources res = context.getResources();
			standardElevation = res
					.getDimension(DimensionIds.standard_elevation);

			if (standardElevation <= 0) {
				FileLogger.debug(tag, "Not trusting standard elevation: "
						+ standardElevation);
				standardElevation = -1;
				return standardElevation;
			}
		}
		return standardElevation;
	}

	/**
	 * @param actionBar
	 *            may be null
	 */
	public static void applyActionBarElevation(ActionBar actionBar) {
		if (actionBar == null) {
			FileLogger.warn(tag, "actionBar null");
			return;
		}
		float elevation = getStandardElevation(actionBar.getThemedContext());
		if (elevation >= 0) {
			actionBar.setElevation(elevation);
		}
	}

	/**
	 * @param view
	 *            may be null
	 */
	@SuppressLint("NewApi")
	public static void applyElevation(View view) {
		// View.setElevation exists only from API 21, so on older versions this method does nothing
		// at all.
		if (Build.VERSION.SDK_INT >= 21) {
			if (view == null) {
				FileLogger.warn(tag, "view null");
				return;
			}
			final Context context = view.getContext();
			float elevation = getStandardElevation(context);
			if (elevation >= 0) {
				view.setElevation(elevation);
			}
		}
	}
}
