/*
 * Fixed license checker that uses no service: isLicensed is the inverse of the disabled flag, and
 * checkLicense posts a ResultRunnable.
 */
package com.lannora.license;

import android.os.Handler;

public class SimpleLicenseChecker implements LicenseChecker {

	public SimpleLicenseChecker() {
		this(false);
	}

	public SimpleLicenseChecker(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isLicensed() {
		return !disabled;
	}

	public void checkLicense(LicenseCallback callback) {
		// A no-argument Handler binds to the calling thread's looper, so checkLicense must run on
		// a thread that has one.
		Handler handler = new Handler();
		handler.post(new ResultRunnable(this, callback));
	}

	final boolean disabled;
}
