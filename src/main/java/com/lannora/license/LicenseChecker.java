package com.lannora.license;

public interface LicenseChecker {
	/**
	 * Synchronous check based only on cached state; does not start a license
	 * check.
	 */
	public boolean isLicensed();

	/**
	 * Checks the license asynchronously; the result is posted to the callback
	 * through a handler.
	 * 
	 * @param callback
	 */
	public void checkLicense(LicenseCallback callback);
}
