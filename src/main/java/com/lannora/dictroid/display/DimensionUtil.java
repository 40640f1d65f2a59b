/*
 * Turns dp into pixels by the context's display metrics, with dpToPixels and dpToPx as aliases,
 * and fetches the default display.
 */
package com.lannora.dictroid.display;

import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/** Converts dp to pixels and gives the default display. */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static int dipToPixels(int dp, Context context) {
        // The float result is truncated: 10 dp at density 1.5 gives 15, 1 dp at density 0.75 gives
        // 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dpToPixels(int dp, Context context) {
        return dipToPixels(dp, context);
    }

    public static int dpToPx(int dp, Context context) {
        return dipToPixels(dp, context);
    }

    public static Display getDisplay(Context context) {
        // Asks the WindowManager system service for its default display.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
