/*
 * Shows messages through one shared toast. showString, showToast and showToastWithDuration all
 * funnel into showToastWithGravity. That method creates the toast once from the application
 * context, on the main thread even when called elsewhere, and then calls postToast. postToast
 * applies the text directly on the main thread or through the main handler, and applyToast does
 * the actual work there. The class also resolves the app icon, reads strings without throwing, and
 * shows an upgrade dialog or a store search.
 */
package com.lannora.dictroid.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lannora.lib.common.StringResources;

import java.util.Arrays;

public class ToastHelper {

	static final String logTag = ToastHelper.class.getSimpleName();

	// single shared toast, created once with the application context
	static Toast toast = null;

	/**
	 * @return resource id for icon representing this app
	 */
	public static int getAppIconRes(Context context_) {
		// A null app info yields 0 rather than an exception.
		final ApplicationInfo appInfo = AndroidUtils.getAppInfo(false,
				context_);
		final int appIconRes = appInfo == null ? 0 : appInfo.icon;
		return appIconRes;
	}

	/** @return results from {@link Context#getText(int)}, but never <code>null</code> */
	public static CharSequence getStringSafe(Context context_, int resId,
			Object... formatArgs) {
		final CharSequence val;
		try {
			if (formatArgs == null || formatArgs.length == 0) {
				val = context_.getText(resId);
			} else {
				val = context_.getString(resId, formatArgs);
			}
		} catch (final Exception e) {
			// On failure the resource id and any arguments are logged, and a "ResError" text is
			// returned, so callers always have something to display.
			String stringId = String.valueOf(resId);
			if (formatArgs != null && formatArgs.length > 0) {
				stringId += " " + Arrays.toString(formatArgs);
			}
			AnalyticsReporter.logError("resStringError", e, stringId,
					context_);
			return "ResError: " + resId + " " + Arrays.toString(formatArgs);
		}
		return val;
	}

	public static void showString(Context context, int resId, Object... args) {
		ToastHelper.showToast(context, getStringSafe(context, resId, args));
	}

	/** Show {@link Toast} from UI thread for CharSequence */
	public static void showToast(Context context, CharSequence msg) {
		// A duration of -1 means none is fixed, so applyToast chooses one by message length.
		showToastWithDuration(context, msg, -1);
	}

	/**
	 * Show {@link Toast} from UI thread for CharSequence with maximum duration
	 */
	public static void showToastWithDuration(Context context, CharSequence msg,
			int duration) {
		showToastWithGravity(context, msg, duration, Gravity.BOTTOM);
	}

	/** helper that handles all custom logic */
	@SuppressLint("ShowToast")
	public static void showToastWithGravity(Context context_, CharSequence msg,
			int maxDuration, int gravity) {
		// Double-checked creation: the outer test skips locking once the toast exists, and the
		// inner test stops two threads from both creating it.
		if (toast == null) {
			synchronized (ToastHelper.class) {
				if (toast == null) {
					final Context appContext = AndroidUtils
							.resolveApplicationContext(context_);
					// Toast.makeText needs a looper thread, so off the main thread creation is
					// posted and this thread waits for ToastCreator's notifyAll. Waiting releases
					// the class lock, which lets ToastCreator take it.
					if (AndroidUtils.isMainThread()) {
						toast = Toast.makeText(appContext, "",
								Toast.LENGTH_SHORT);
					} else {
						synchronized (ToastHelper.class) {
							AndroidUtils.getMainHandler().post(
									new ToastCreator(appContext));
							// Loops to guard against spurious wakeups. An interrupt ends the wait
							// with no toast shown, and is kept for the caller.
							while (toast == null) {
								try {
									ToastHelper.class.wait();
								} catch (final InterruptedException e) {
									Thread.currentThread().interrupt();
									return;
								}
							}
						}
					}
				}
			}
		}
		postToast(msg, maxDuration, gravity, toast, AndroidUtils.getMainHandler());
	}

	/**
	 * cancels toast if its {@link Toast#getView()} is non-null and currently
	 * shown
	 * 
	 * @param toast
	 *            may be <code>null</code> (does nothing)
	 */
	public static void cancelToast(Toast toast) {
		if (toast != null) {
			try {
				final View view = toast.getView();
				// Cancels only a toast whose view is currently shown; any exception is logged, not
				// thrown.
				if (view != null && view.isShown()) {
					toast.cancel();
				}
			} catch (Exception e) {
				AnalyticsReporter.logIssue("toastCancelError", (Object) e, (Context) null);
			}
		}
	}

	/** <code>null</code> text cancels toast */
	public static void postToast(CharSequence msg, int maxDuration,
			int gravity, Toast toast, Handler handler) {
		// A toast must be touched on the main thread, so other threads post a ToastApplier
		// instead.
		if (AndroidUtils.isMainThread()) {
			applyToast(msg, maxDuration, gravity, toast);
		} else {
			handler.post(new ToastApplier(msg, maxDuration, gravity, toast));
		}
	}

	/** WARN: must called from main thread */
	public static void applyToast(CharSequence msg, int maxDuration,
			int gravity, Toast toast) {
		// A null message cancels the toast; any other message needs a non-null toast.
		if (msg == null) {
			cancelToast(toast);
		} else {
			if (toast == null) {
				throw new NullPointerException("toast null");
			}
			synchronized (toast) {
				if (maxDuration < 0) {
					// For example, a 21-character message gets LENGTH_LONG and a 20-character one
					// gets LENGTH_SHORT.
					if (msg.length() > 20) {
						// longer messages stay up longer
						toast.setDuration(Toast.LENGTH_LONG);
					} else {
						toast.setDuration(Toast.LENGTH_SHORT);
					}
				} else {
					toast.setDuration(maxDuration);
				}
				toast.setGravity(
						gravity,
						// maintain any offset
						toast.getXOffset(), toast.getYOffset());
				toast.setText(msg);
				toast.show();
			}
		}
	}

	public static void showUpgradeDialog(final DictApp app, final boolean finish, final Activity activity_) {
		final MarketHelper helper = MarketHelper
				.getInstance(activity_);
		// The info dialog shows only for the GOOGLE market type when MarketHelper.isChinaMarket is
		// false. Its positive button opens a web page through BuyAppsClickListener, and its
		// neutral button just closes it. Every other case gets a search intent for the pro
		// package.
		if (helper.marketType == Market.GOOGLE && !MarketHelper.isChinaMarket(activity_)) {
			final AlertDialog dialog = new AlertDialog.Builder(activity_)
					.create();
			dialog.setIcon(app.iconResId);
			dialog.setTitle(StringResources.buying_apps_in_china);
			dialog.setMessage(activity_
					.getText(StringResources.buying_apps_in_china_msg));
			dialog.setCancelable(true);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE,
					activity_.getString(StringResources.more),
					new BuyAppsClickListener(activity_));
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
					activity_.getString(android.R.string.cancel),
					(DialogInterface.OnClickListener) null);
			dialog.show();
		} else {
			final Intent intent = helper.createSearchIntent(
					app.proPackageName, false);
			// A null intent does nothing and does not finish. Otherwise the activity finishes when
			// asked, even if the launch failed and a toast was shown.
			if (intent != null) {
				try {
					activity_.startActivity(intent);
				} catch (final ActivityNotFoundException e) {
					final String msg = "Unable to show pro version in app store app";
					FileLogger.errorWithThrowable(logTag, msg, e);
					ToastHelper.showString(activity_, StringResources.play_store_app_not_found);
				}
				if (finish) {
					activity_.finish();
				}
			} // IF: intent
		}
	}
}
