/*
 * Runnable that applies text, duration and gravity to a toast when run. postToast posts it to the
 * main handler from other threads.
 */
package com.lannora.dictroid.util;

import android.widget.Toast;

final class ToastApplier implements Runnable {
	final CharSequence text;
	final int duration;
	final int gravity;
	final Toast toast;

	ToastApplier(CharSequence text_, int duration_, int gravity_, Toast toast_) {
		text = text_;
		duration = duration_;
		gravity = gravity_;
		toast = toast_;
	}

	@Override
	public void run() {
		ToastHelper.applyToast(text, duration, gravity, toast);
	}
}
