/*
 * Exposes one integer constant, assigned once when the class is initialized.
 */
package com.lannora.lib.common;

public final class AnalyticsResources {

	public static final int default_app_tracker;

	static {
		default_app_tracker = 2131099648;
	}

}
