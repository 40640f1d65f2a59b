package com.lannora.billing;

/** Hears each item bought. */
public interface PurchaseListener {
	/**
	 * Called once for each successful purchase, on the thread that delivers the activity result.
	 */
	void onPurchased(String sku);
}
