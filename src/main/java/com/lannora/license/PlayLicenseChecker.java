/*
 * License checker backed by the Play licensing service; construction fails when no installed
 * service answers that service's intent. isLicensed answers synchronously from the cached licensed
 * value, falling back to the policy and caching only a true answer. checkLicense replies from a
 * cached answer, or starts one background LicenseCheckThread. While that thread is setting up,
 * further calls are dropped, and their callbacks never hear back. Replies reach callbacks through
 * posts to the main handler.
 */
package com.lannora.license;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.vending.licensing.ILicensingService;
import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AnalyticsReporter;

import java.util.List;

public class PlayLicenseChecker implements LicenseChecker {

	public PlayLicenseChecker(Context context) {
		boolean serviceAvailable = isServiceAvailable(context);
		if (!serviceAvailable) {
			throw new IllegalStateException("unavailable");
		}
		this.context = context;
	}

	public boolean isLicensed() {
		boolean cached = false;
		if (licensed != null) {
			cached = licensed.booleanValue();
		} else if (policy != null) {
			cached = policy.a();
			// A true answer from the policy is cached.
			if (cached) {
				licensed = true;
			}
		}
		return cached;
	}

	private static boolean isServiceAvailable(Context context) {
		boolean available = false;
		try {
			Intent serviceIntent = new Intent(ILicensingService.class.getName());
			List services = context.getPackageManager().queryIntentServices(
					serviceIntent, 0);
			// An empty service list, or any throwable during the query, leaves the service counted
			// as unavailable.
			available = !services.isEmpty();
		} catch (Throwable e) {
			AnalyticsReporter.logError("licenseServiceAvailabilityError", e,
					null, context);
		}
		return available;
	}

	public void checkLicense(LicenseCallback callback) {
		if (licensed != null) {
			notifyCallback(callback);
		} else if (checking) {
			//a check is already running
		} else if (isLicensed()) {
			notifyCallback(callback);
		} else {
			checking = true;
			LicenseCheckThread thread = new LicenseCheckThread(this, "glm",
					callback);
			thread.start();
		}
	}

	final void notifyCallback(LicenseCallback callback) {
		Handler mainHandler = AndroidUtils.getMainHandler();
		mainHandler.post(new NotifyRunner(this, callback));
	}

	final Context context;
	com.android.vending.licensing.g policy;
	com.android.vending.licensing.h licenseHelper;

	/**
	 * Null means unknown; once this is true or false, checkLicense replies from it without
	 * starting a check.
	 */
	Boolean licensed = null;
	/**
	 * Set before the thread starts and cleared by that thread when its setup ends, not when the
	 * license result arrives.
	 */
	boolean checking = false;

	static final String TAG = PlayLicenseChecker.class.getSimpleName();
}
