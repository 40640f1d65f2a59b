package com.lannora.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's in-app billing: queries the owned items and runs purchases, telling the purchase
 * listeners of each item bought. The helper made last takes the activity results.
 */
public class BillingHelper implements PurchaseCallback {
	private static BillingHelper current;

	private final InAppBilling billing;
	private final List<PurchaseListener> listeners = new ArrayList<>();

	private BillingHelper(InAppBilling billing) {
		this.billing = billing;
	}

	/** The helper, or null where billing can't be set up. */
	public static synchronized BillingHelper create(Context context) {
		InAppBilling billing = BillingFactory.create(context);
		if (billing == null)
			return null;
		// Each create replaces current, so only the newest helper receives activity results.
		current = new BillingHelper(billing);
		return current;
	}

	/** @return whether the result was the purchase screen's */
	public static synchronized boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// With no helper, every result is reported as not the purchase screen's.
		return current != null && current.billing.handleActivityResult(requestCode, resultCode, data);
	}

	public synchronized void addPurchaseListener(PurchaseListener listener) {
		listeners.add(listener);
	}

	/** @return whether listeners remain, so the helper is still in use */
	public synchronized boolean removePurchaseListener(PurchaseListener listener) {
		listeners.remove(listener);
		return !listeners.isEmpty();
	}

	public void dispose() {
		billing.dispose();
		synchronized (BillingHelper.class) {
			// Clears current only while it is still this helper, so disposing an older helper
			// leaves a newer one in place.
			if (current == this)
				current = null;
		}
	}

	public void queryPurchases(BillingCallback callback) {
		billing.queryPurchases(callback);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode) {
		billing.launchPurchaseFlow(activity, sku, requestCode, this);
	}

	@Override
	public void onPurchaseFinished(BillingResult result, Purchase info) {
		// A failed or cancelled purchase tells no listener.
		if (result.isSuccess() && info != null) {
			List<PurchaseListener> toNotify;
			synchronized (this) {
				// Copied under the lock and told outside it, so a listener may add or remove
				// listeners while it is being called.
				toNotify = new ArrayList<>(listeners);
			}
			for (PurchaseListener listener : toNotify)
				listener.onPurchased(info.getSku());
		}
	}
}
