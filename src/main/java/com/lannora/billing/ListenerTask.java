/*
 * Background task that asks the billing manager to refresh its inventory with the given callback.
 * When the task delivers a result, it posts that result to the same callback on the main thread
 * with a null inventory; a null callback gets nothing.
 */
package com.lannora.billing;

import android.os.Handler;

import com.lannora.dictroid.util.AndroidUtils;

class ListenerTask extends BaseTask<Void, BillingResult> {

	ListenerTask(BillingManager billing, InventoryCallback callback) {
		this.billing = billing;
		this.callback = callback;
	}

	@Override
	protected void runBackground(Void... crap) {
		billing.refreshInventory(callback);
	}

	@Override
	protected void onResult(BillingResult result) {
		if (callback != null) {
			Handler mainHandler = AndroidUtils.getMainHandler();
			mainHandler.post(new ResultPoster(this, result));
		}
	}

	final BillingManager billing;
	final InventoryCallback callback;
}
