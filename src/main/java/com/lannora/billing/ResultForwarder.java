/*
 * Adapts an inventory callback to a BillingListener, and does nothing when the listener is null.
 * On success the listener gets the manager's SKU list wrapped in a one-element array. On failure
 * it gets a description of the response code, or the generic error string resource when no
 * description comes back.
 */
package com.lannora.billing;

import java.util.List;

import com.lannora.billing.BillingListener;
import com.lannora.lib.common.StringResources;

class ResultForwarder implements InventoryCallback {

	ResultForwarder(BillingManager billing, BillingListener listener) {
		this.billing = billing;
		this.listener = listener;
	}

	public void onInventoryFinished(BillingResult result, Inventory inventory) {
		if (listener != null) {
			if (result.isSuccess()) {
				listener.onSuccess((List<String>[]) new List[] { billing.skus });
			} else {
				String text = result == null ? null : BillingManager
						.describeResponse(result.getResponseCode());
				if (text == null) {
					text = billing.context
							.getString(StringResources.iab_error_msg);
				}
				listener.onFailure(text);
			}
		}
	}

	final BillingManager billing;
	final BillingListener listener;
}
