package com.lannora.billing;

/**
 * Callback that notifies when a purchase is finished.
 * 
 */
public interface PurchaseCallback {
	/**
	 * Listener that notifies when a purchase operation completes.
	 * 
	 * @param result
	 *            The result code of the purchase, whether success or failure.
	 * @param info
	 *            The purchase information
	 */
	public void onPurchaseFinished(BillingResult result, Purchase info);
}
