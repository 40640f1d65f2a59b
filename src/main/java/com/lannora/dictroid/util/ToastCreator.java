/*
 * Runnable that builds the shared toast on the main thread, then wakes threads waiting on the
 * ToastHelper class lock.
 */
package com.lannora.dictroid.util;

import android.content.Context;
import android.widget.Toast;

final class ToastCreator implements Runnable {
	final Context context;

	ToastCreator(Context context_) {
		context = context_;
	}

	@Override
	public void run() {
		ToastHelper.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		synchronized (ToastHelper.class) {
			ToastHelper.class.notifyAll();
		}
	}
}
