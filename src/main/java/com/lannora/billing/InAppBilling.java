package com.lannora.billing;

import android.app.Activity;
import android.content.Intent;

/** The store's in-app billing, as the app uses it. */
public interface InAppBilling {
	/** Queries the owned items; the answer reaches the listener. */
	void queryPurchases(BillingListener listener);

	/** Opens the store's purchase screen for the item; its result comes to handleActivityResult. */
	void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseCallback callback);

	/** @return whether the result was the purchase screen's */
	boolean handleActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * BillingHelper calls this from its own dispose; BillingManager can set up again afterwards.
	 */
	void dispose();
}
