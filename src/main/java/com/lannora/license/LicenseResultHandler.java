/*
 * Receives licensing outcomes for a LicenseCheckThread, stores them in the checker's licensed
 * cache and posts the cached value to the thread's callback.
 */
package com.lannora.license;

import android.os.Build;

import com.android.vending.licensing.l;
import com.android.vending.licensing.m;
import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.FileLogger;

import java.util.HashMap;
import java.util.Map;

class LicenseResultHandler implements l {
	LicenseResultHandler(LicenseCheckThread thread) {
		this.thread = thread;
	}

	/**
	 * Caches true and reports it.
	 */
	public void a() {
		FileLogger.info(PlayLicenseChecker.TAG, "lca");
		thread.checker.licensed = true;
		thread.checker.notifyCallback(thread.callback);
	}

	/**
	 * Caches false and reports it.
	 */
	public void b() {
		FileLogger.info(PlayLicenseChecker.TAG, "lcda");
		thread.checker.licensed = false;
		thread.checker.notifyCallback(thread.callback);
	}

	public void c() {
		FileLogger.info(PlayLicenseChecker.TAG, "lcua");
		// leaves the cached result unset
		thread.checker.notifyCallback(thread.callback);
	}

	/**
	 * Logs the error code, package name and app version code as one analytics message before
	 * choosing an outcome.
	 */
	public void a(m errorCode) {
		Map context = new HashMap();
		context.put("ec", String.valueOf(errorCode));
		context.put("pn", thread.checker.context.getPackageName());
		context.put("vc", String.valueOf(AndroidUtils
				.getAppVersionCode(thread.checker.context)));
		AnalyticsReporter.logMessage("lce", context.toString());
		// The configuration error codes listed below cache false. Any other code caches whatever
		// the policy's a(false) returns, and both paths notify the callback.
		switch (errorCode) {
		case MISSING_PERMISSION:
			// On this one device model a missing permission is ignored; nothing is cached, and the
			// callback is never notified for this check.
			if ("vivo X710F".equals(Build.MODEL)) {
				FileLogger.debug(PlayLicenseChecker.TAG,
						"special case for: " + Build.MODEL);
				break;
			}
			//fall through
		case NOT_MARKET_MANAGED:
			// A missing permission on another model also reaches this case. In a dev build both
			// codes are ignored without notifying. In a release build control falls through and
			// false is cached; for example, MISSING_PERMISSION on any other model caches false.
			if (AndroidUtils.isDevBuild(thread.checker.context)) {
				FileLogger.warn(PlayLicenseChecker.TAG, "not known to mrkt");
				break;
			}
		case INVALID_PACKAGE_NAME:
		case NON_MATCHING_UID:
		case INVALID_PUBLIC_KEY:
			thread.checker.licensed = false;
			thread.checker.notifyCallback(thread.callback);
			break;
		default:
			thread.checker.licensed = thread.checker.policy.a(false);
			thread.checker.notifyCallback(thread.callback);
		}
	}

	final LicenseCheckThread thread;
}
