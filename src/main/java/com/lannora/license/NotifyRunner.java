/*
 * Reports the checker's licensed value to a callback. The value is read when the runnable runs,
 * not when it is posted, and it may be null.
 */
package com.lannora.license;

class NotifyRunner implements Runnable {
	NotifyRunner(PlayLicenseChecker checker,
			LicenseCallback callback) {
		this.checker = checker;
		this.callback = callback;
	}

	public void run() {
		callback.onResult(checker.licensed);
	}

	final PlayLicenseChecker checker;
	final LicenseCallback callback;
}
