/*
 * Builds the billing manager from the application context resolved from any given context. It
 * returns null instead when no install id can be obtained, so callers must null-check what create
 * returns.
 */
package com.lannora.billing;

import android.content.Context;

import com.lannora.billing.InAppBilling;
import com.lannora.dictroid.util.AndroidUtils;

/**
 * Creates the in-app billing helper.
 * 
 */
public class BillingFactory {

	public static InAppBilling create(Context context) {
		Context appContext = AndroidUtils.resolveApplicationContext(context);
		String installId = AndroidUtils.getInstallId(appContext);
		return installId == null ? null : new BillingManager(appContext,
				installId);
	}
}
