/*
 * Turns HTML image sources into sized drawables. An optional "+grey" suffix adds a grey tint. An
 * optional "prefix:" picks where the image comes from: "assets" loads from app assets, and any
 * other prefix names the resource type. With no prefix the type is mipmap for names starting
 * ic_launcher and drawable otherwise. Failures yield an empty placeholder, and other images are
 * scaled into the width range.
 */
package com.lannora.dictroid.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;

import com.lannora.dictroid.graphics.DimensionUtil;

import java.io.IOException;

public class DrawableImageGetter implements Html.ImageGetter {
	private final int minWidth;
	private final int maxWidth;
	private final Context context_;
	private final Point bounds;

	public DrawableImageGetter(int minPixelWidth, int maxPixelWidth,
			Context context_) {
		this.context_ = context_;
		minWidth = minPixelWidth;
		maxWidth = maxPixelWidth;
		// This is the width limit handed to asset loading; the height is left unbounded.
		bounds = new Point(maxWidth, Integer.MAX_VALUE);
	}

	/**
	 * HTML.ImageGetter for {@link android.widget.TextView}, scaling the
	 * drawable to lie between the minimum and maximum widths
	 */
	@Override
	public Drawable getDrawable(String source) {
		// a "+grey" suffix requests a grey tint
		boolean faded = false;
		if (source.endsWith("+grey")) {
			source = source.substring(0, source.length()
					- "+grey".length());
			faded = true;
		} // IF: faded CUE

		// Only the first colon splits, so "assets:img/a.png" gives prefix "assets" and source
		// "img/a.png".
		final int cueIdx = source.indexOf(':');
		final String prefix;
		if (cueIdx < 0) {
			prefix = null;
		} else {
			prefix = source.substring(0, cueIdx);
			source = source.substring(prefix.length() + 1);
		}
		Drawable d = null;
		if ("assets".equals(prefix)) {
			try {
				d = DimensionUtil.loadAsset(source, bounds, context_);
			} catch (final IOException e) {
				FileLogger.warnWithThrowable(AndroidUtils.TAG,
						"Unable to read asset: " + source, e);
			}
		} else {
			String defType = prefix;
			if (defType == null) {
				if (source.startsWith("ic_launcher")) {
					defType = "mipmap";
				} else {
					defType = "drawable";
				}
			}
			int resourceId = context_.getResources().getIdentifier(source,
					defType, context_.getPackageName());

			// getIdentifier returns 0 when no resource matches, so the miss is logged and d stays
			// null.
			if (resourceId <= 0) {
				AnalyticsReporter.logIssue(LogCategory.RESOURCES,
						"missingDrawable", source, context_);
			} else {
				try {
					d = context_.getResources().getDrawable(resourceId);
				} catch (final Resources.NotFoundException e) {
					// falls back to the empty placeholder below
				}
			} // IF: not found
		}
		if (d == null) {
			// empty 1x1 placeholder
			d = new BitmapDrawable(context_.getResources(),
					Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
			// Zero bounds make the placeholder take no space in the text. It is returned before
			// any tinting or scaling.
			d.setBounds(0, 0, 0, 0);
			return d;
		} else if (faded) {
			// mutate keeps the tint from reaching other drawables that share the same constant
			// state.
			d = d.mutate();
			DrawableCompat.setTint(d, Color.rgb(117, 117, 117));
		}

		final int oldW = d.getIntrinsicWidth();
		final int oldH = d.getIntrinsicHeight();

		final int newW;
		final int newH;
		// Scaling keeps the aspect ratio. With min 48, a 24x12 image gets ratio 2.0 and becomes
		// 48x24. With max 200, a 400x100 image gets ratio 0.5 and becomes 200x50.
		if (oldW < minWidth) {
			final float ratio = 1.0f * minWidth / oldW;
			newW = (int) (oldW * ratio);
			newH = (int) (oldH * ratio);
		} else if (oldW > maxWidth) {
			final float ratio = 1.0f * maxWidth / oldW;
			newW = (int) (oldW * ratio);
			newH = (int) (oldH * ratio);
		} else {
			newW = oldW;
			newH = oldH;
		}
		// Drawable.setBounds() resizes the image
		d.setBounds(0, 0, newW, newH);

		return d;
	}
}
