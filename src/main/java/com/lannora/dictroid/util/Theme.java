/*
 * Two themes, each tied to a style name whose resource id is looked up by name and cached on the
 * constant. obtainColor reads one attribute from the style's NoActionBar variant. When that style
 * does not exist, it falls back to the context's current theme. getTextColor uses obtainColor for
 * the primary text color, with a light or dark grey default.
 */
package com.lannora.dictroid.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public enum Theme {
	DEFAULT("Theme.Light"), NIGHT("Theme.Dark");

	public final String styleName;
	/** cached upon first access */
	private int actionBarThemeId = 0;
	/** cached upon first access */
	private int noActionBarThemeId = 0;

	private Theme(String styleName) {
		this.styleName = styleName;
	}

	public int obtainColor(int attrId, int not_found_color, Context context_) {
		// Always uses the NoActionBar variant, e.g. "Theme.Dark.NoActionBar" for NIGHT, without
		// failure reporting.
		final int themeResId = getThemeResId(context_, false, false);
		final int[] intArray = new int[] { attrId };
		final TypedArray typedArray;
		if (themeResId == 0) {
			typedArray = context_.obtainStyledAttributes(intArray);
		} else {
			typedArray = context_
					.obtainStyledAttributes(themeResId, intArray);
		}
		final int color = typedArray.getColor(0, not_found_color);
		// The color is read before recycling, since a recycled TypedArray cannot be used.
		typedArray.recycle();
		return color;
	}

	public int getTextColor(Context context) {
		final int defaultColor;
		switch (this) {
		case NIGHT:
			defaultColor = Color.LTGRAY;
			break;
		default:
			defaultColor = Color.DKGRAY;
			break;
		}
		return obtainColor(android.R.attr.textColorPrimary, defaultColor,
				context);
	}

	private synchronized int getThemeResId(Context context_,
			boolean withActionBar, boolean reportFailure) {
		if (withActionBar) {
			// Zero doubles as "not cached", so a missing style is looked up again on every call.
			if (actionBarThemeId == 0) {
				actionBarThemeId = lookupStyleId(context_, styleName,
						reportFailure);
			}
			return actionBarThemeId;
		}
		if (noActionBarThemeId == 0) {
			noActionBarThemeId = lookupStyleId(context_, styleName + ".NoActionBar", reportFailure);
		}
		return noActionBarThemeId;
	}

	private static int lookupStyleId(Context context_, String styleName,
			boolean reportFailure) {
		final int resId = context_.getResources().getIdentifier(styleName,
				"style", context_.getPackageName());
		if (resId == 0 && reportFailure) {
			AnalyticsReporter.logIssue(LogCategory.PREFS, "themeResIdUnknown",
					resId, context_);
		}
		return resId;
	}

	/** @return user's current theme, as maintained in preferences */
	public static Theme getCurrent(final Context context_) {
		return UserPreferences.getInstance(context_).getTheme();
	}
}
