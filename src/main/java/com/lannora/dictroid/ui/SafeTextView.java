/*
 * A TextView that recovers from exceptions thrown while measuring, drawing or setting styled text.
 * Each handler catches one exception type. If the text is null or a plain String, it only logs the
 * error. Otherwise it swaps in the text's plain String form, dropping any spans, and retries the
 * super call. The first failure of each kind per view is reported with the text, context class and
 * SDK level, and a stored preference flag then stops that report from being sent again.
 */
package com.lannora.dictroid.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.DictroidPreferences;

import java.util.Map;
import java.util.TreeMap;

public class SafeTextView extends TextView {
	public SafeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SafeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SafeTextView(Context context) {
		super(context);
	}

	/**
	 * Per-instance flags: after its first failure of a kind, this view skips the preference check
	 * for that kind.
	 */
	private boolean measureUnreported = true, drawUnreported = true,
			setTextUnreported = true;

	@SuppressLint("DrawAllocation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (IndexOutOfBoundsException e) {
			CharSequence text = getText();
			// A null or plain String gives no spans to strip, so a retry could not help; the
			// failure is logged and the view takes the default size of a plain view.
			if (text == null || (text instanceof String)) {
				AnalyticsReporter.logError(
						"onMeasureExceptionForUnexpectedText", e, text,
						getContext());
				// onMeasure must set a measured size before returning, so it falls back to the
				// default size from the suggested minimum and the specs.
				setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
						getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
				return;
			}
			String sanitized = text.toString();
			// setText here goes through the overridden setText(CharSequence, BufferType) below, so
			// a failure while setting is handled there.
			setText(sanitized);
			if (measureUnreported) {
				measureUnreported = false;
				Context context = getContext();
				DictroidPreferences prefs = DictroidPreferences
						.getInstance(context);
				// The stored flag is set after the first report, so later views with the same
				// failure send no report while the preference stays set.
				if (!prefs.getBoolean("arslb", /* false */false)) {
					Map<String, String> paramsMap = new TreeMap<String, String>();
					paramsMap.put("text", String.valueOf(sanitized));
					paramsMap.put("contextCls", context.getClass().toString());
					paramsMap.put("sdk",
							String.valueOf(android.os.Build.VERSION.SDK_INT));
					AnalyticsReporter.logError("arslb", e, paramsMap, context);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("arslb", true);
					// commit writes synchronously, so the flag is stored before the measure is
					// retried.
					editor.commit();
				}
			}
			// Retried with the plain text, and this second call has no try around it.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (NullPointerException e) {
			CharSequence text = getText();
			if (text == null || (text instanceof String)) {
				AnalyticsReporter.logError(
						"onDrawExceptionForUnexpectedText", e, text,
						getContext());
				// Returning here draws nothing more for this frame.
				return;
			}
			String sanitized = text.toString();
			setText(sanitized);
			if (drawUnreported) {
				drawUnreported = false;
				Context context = getContext();
				DictroidPreferences prefs = DictroidPreferences
						.getInstance(context);
				if (!prefs.getBoolean("ardlb", /* false */false)) {
					Map<String, String> paramsMap = new TreeMap<String, String>();
					paramsMap.put("text", String.valueOf(sanitized));
					paramsMap.put("contextCls", context.getClass().toString());
					paramsMap.put("sdk",
							String.valueOf(android.os.Build.VERSION.SDK_INT));
					AnalyticsReporter.logError("ardlb", e, paramsMap, context);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("ardlb", true);
					editor.commit();
				}
			}
			// The retry is wrapped, so a second failure of any kind is only logged.
			try {
				super.onDraw(canvas);
			} catch (Exception e2) {
				AnalyticsReporter.logError("dlbSecondTryError", e2, null,
						getContext());
			}
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		try {
			super.setText(text, type);
		} catch (IndexOutOfBoundsException e) {
			// A plain String cannot be simplified any further, so the error is only logged and no
			// retry is made.
			if ((text == null) || (text instanceof String)) {
				AnalyticsReporter.logError("setTextExceptionForUnexpectedText",
						e, text, getContext());
				return;
			}
			if (setTextUnreported) {
				setTextUnreported = false;
				Context context = getContext();
				DictroidPreferences prefs = DictroidPreferences
						.getInstance(context);
				if (!prefs.getBoolean("arstb", /* false */false)) {
					Map<String, String> paramsMap = new TreeMap<String, String>();
					paramsMap.put("text", String.valueOf(text));
					paramsMap.put("contextCls", context.getClass().toString());
					paramsMap.put("sdk",
							String.valueOf(android.os.Build.VERSION.SDK_INT));
					AnalyticsReporter.logError("arstb", e, paramsMap, context);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("arstb", true);
					editor.commit();
				}
			}
			try {
				// Retries with String.valueOf, which turns the styled text into plain text without
				// spans.
				super.setText(String.valueOf(text), type);
			} catch (Exception e2) {
				AnalyticsReporter.logError("stbSecondTryError", e, null,
						getContext());
			}
		}
	}
}
