/*
 * Main-thread runnable posted by LicenseCheckThread that passes the result handler to the
 * checker's licenseHelper through its a method.
 */
package com.lannora.license;

import com.android.vending.licensing.l;

class LicenseResultRunner implements Runnable {
	LicenseResultRunner(LicenseCheckThread thread,
			l result) {
		this.thread = thread;
		this.result = result;
	}

	public void run() {
		thread.checker.licenseHelper.a(result);
	}

	final LicenseCheckThread thread;
	final l result;
}
