/*
 * Runnable that passes the SimpleLicenseChecker's disabled flag, boxed, to the callback as the
 * result.
 */
package com.lannora.license;

class ResultRunnable implements Runnable {

	ResultRunnable(SimpleLicenseChecker checker,
			LicenseCallback callback) {
		this.checker = checker;
		this.callback = callback;
	}

	public void run() {
		callback.onResult(checker.disabled);
	}

	final SimpleLicenseChecker checker;
	final LicenseCallback callback;
}
