package com.lannora.license;

/**
 * Receivers must handle a null result meaning unknown.
 */
public interface LicenseCallback {
	/**
	 * Invoked with the license check result, or null if it is unknown.
	 * 
	 * @param result
	 */
	public void onResult(Boolean result);

}
